/*
 * Three more names for DialogHelper; each alias is the same type.
 */
package com.app.mobile.ui.core

typealias TaskDialogs = DialogHelper
typealias CoreDialogHelper = DialogHelper
typealias MainDialogLauncher = DialogHelper
