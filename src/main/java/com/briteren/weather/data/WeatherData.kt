/*
 * Data classes for the weather screens: the saved city entry, request bodies, and response shapes
 * for current weather, hourly and daily forecasts, life indexes and the calendar.
 */
package com.briteren.weather.data

import java.io.Serializable

/** A saved city; [lonlat] is "lon,lat" for a located one. */
data class CityBean(
    val areaCode: String?,
    val cityName: String,
    val isLocal: Boolean,
    val lonlat: String = ""
) : Serializable

/**
 * Asks for current weather by area code, or by a "lon,lat" pair for a located city; these are the
 * two fields of CityBean.
 */
data class ReqWeatherBean(val areaCode: String?, val lonlat: String)

/**
 * One city of a forecast request; days is sent as a string, not a number.
 */
data class ReqForestData(val areaCode: String?, val lonlat: String, val days: String)

/**
 * Batches several cities' forecast requests into one body; daily picks the daily form.
 */
data class ReqForestBean(val list: ArrayList<ReqForestData>, val daily: Boolean)

data class ReqCalendarBean(val days: String)

data class WeatherNow(val location: NowLocation, val realtime: Realtime)

data class NowLocation(val areacode: String, val name: String)

data class Realtime(
    val code: String, val temp: String, val text: String, val wind_dir: String,
    val wind_class: String, val rh: String, val prec: String, val feels_like: String
)

data class WeatherHour(val hourly_fcsts: List<HourlyFcst>)

data class HourlyFcst(val hour: String, val temp: String, val code: String, val text: String)

/**
 * Each record carries its own areacode, so one answer can hold several cities' daily forecasts.
 */
data class ForestBean(val records: List<ForestRecord>)

data class ForestRecord(val areacode: String, val daily_fcsts: List<DailyFcst>)

data class DailyFcst(val date: String, val low: String, val high: String, val text_day: String, val code_day: String)

data class SuggestionBean(val indexes: List<IndexGroup>)

data class IndexGroup(val details: List<IndexDetail>)

data class IndexDetail(val name: String, val brief: String)

data class CalendarBean(val records: List<CalendarRecord>)

/**
 * stDays and nextstDays are the only Int fields; every other calendar value is a string.
 */
data class CalendarRecord(
    val date: String, val lunar: String, val ganzhiYear: String, val ganzhiMonth: String,
    val ganzhiDay: String, val fitting: String, val taboo: String, val solarTerm: String,
    val stDays: Int, val nextSt: String, val nextstDays: Int, val moreDetail: MoreDetail
)

data class MoreDetail(val pzTaboo: String)

data class GoodArticle(val title: String, val content: String)
