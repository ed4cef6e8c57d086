/*
 * Serializable data class describing a source with title, url and time strings, each with a
 * non-empty default. Data-class equality compares all three; time is kept as plain text.
 */
package ru.belrolia.reader4.data.article

import java.io.Serializable

data class OriginDesc(val Title:String = "COVID-19 has left Australians like Tom stranded abroad, but 79pc of us want to keep our borders shut",
                      val url:String = "https://www.abc.net.au/news/2021-05-24/strong-support-covid-border-" +
                              "closure-australia-talks-survey-shows/100159062",
                        val time:String="24/05/2021 08:23") : Serializable
