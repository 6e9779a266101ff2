/*
 * Adds nothing of its own and hands the Application to BaseViewModel.
 */
package app.music.list

import android.app.Application
import base.BaseViewModel

class MusicViewModel(application: Application) : BaseViewModel(application)
