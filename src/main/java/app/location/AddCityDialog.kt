package app.location

// The add-city dialog (a province and a city picked from dropdowns, then saved) is CityDialogFragment.
typealias AddCityDialog = CityDialogFragment
