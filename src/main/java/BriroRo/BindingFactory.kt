package BriroRo

// The binding the launch screen inflates
typealias BindingFactory = app.binding.LaunchBinding
