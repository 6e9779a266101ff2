package app.config2

import androidx.viewbinding.ViewBinding

// A BaseDialogActivity that gives its binding or presenter as a property (not as getBinding()/getPresenter())
// names the matching interface in its header: one interface a name, since other screens keep private
// fields of these names.
interface BindingProperty {
    val binding: ViewBinding
}

interface ViewBindingProperty {
    val viewBinding: ViewBinding
}

interface PresenterProperty {
    val presenter: Any
}

interface ViewModelProperty {
    val viewModel: Any
}
