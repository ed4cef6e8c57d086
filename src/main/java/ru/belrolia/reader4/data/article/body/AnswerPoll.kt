/*
 * Models one answer option of a poll: its vote count, id, text and a local selection flag,
 * Serializable with a fixed serialVersionUID. Only votes and id carry Gson annotations; text and
 * isSelected have none.
 */
package ru.belrolia.reader4.data.article.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnswerPoll : Serializable {

  @SerializedName("votes")
  @Expose
  var votes: Int = 0                                     // Количество голосов на один ответ
  @SerializedName("id")
  @Expose
  var id: String? = null                                 // Внутрення сущность ответа
  var text: String? = null                               // Сам текст ответа
  var isSelected: Boolean = false                        // Выбран ли ответном на текущий момент

  constructor()

  /**
   * Leaves votes at 0 and isSelected false.
   */
  constructor(id: String, text: String) {
    this.id = id
    this.text = text
  }

  /**
   * Compares id, text, votes and isSelected, so selecting an answer or updating its votes changes
   * both equality and hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as AnswerPoll

    if (id != other.id) return false
    if (text != other.text) return false
    if (votes != other.votes) return false
    if (isSelected != other.isSelected) return false

    return true
  }

  /**
   * Null id or text adds 0; e.g. id and text null, votes 3, unselected gives 3*31 +
   * false.hashCode() (1237) = 1330.
   */
  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (text?.hashCode()?:0)
    result = 31 * result + votes
    result = 31 * result + isSelected.hashCode()
    return result
  }

  companion object {

    private const val serialVersionUID = -1737424196529358079L
  }
}
