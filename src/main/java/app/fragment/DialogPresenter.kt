package app.fragment

typealias DialogPresenter = com.app.mobile.ui.core.DialogHelper
