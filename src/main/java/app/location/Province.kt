package app.location

data class Province(val provinceName: String, val cityList: List<CityInfo>?)
