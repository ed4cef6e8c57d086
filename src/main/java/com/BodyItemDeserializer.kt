/*
 * Turns one JSON body element into an IBodyItem by reading its "type" string and passing the whole
 * object to the matching parser. The issuer, article id and token are stored by the with* setters
 * and handed to the parsers that need them, so those setters must run before Gson calls
 * deserialize. Non-object input, a missing type, an unknown type and a recommendations block for a
 * non-matching service all give null instead of an item.
 */
package com

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.belrolia.reader4.data.article.IBodyItem
import java.lang.reflect.Type

class BodyItemDeserializer() : JsonDeserializer<IBodyItem> {

    /**
     * Set only through withArticleId and read with !! by the comments, poll, headline, rating and
     * recommendations branches, so reaching those types before the setter runs throws a
     * NullPointerException; the relap branch passes it on as nullable.
     */
    private var articleId: String? = null
    /**
     * Required in the same way, with !!, by the comments, headline, lists, podcast-episode, rating
     * and recommendations branches.
     */
    private var issuer: String? = null
    /**
     * Passed on as nullable and never unwrapped here, so a missing token does not stop any branch.
     */
    private var token: String? = null

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IBodyItem? {

        // Gson also passes arrays, primitives and JsonNull here; each of them yields null rather
        // than an item.
        if (!json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        if(!jsonObject.has("type")) return null
        val typeElement = jsonObject["type"]

        // Matching is exact and case-sensitive, so "Quote" falls to else and gives null; a "type"
        // value that is not a primitive makes Gson's asString throw instead of returning null.
        when (typeElement.asString) {
            "article" -> return LinkedArticleParser.INSTANCE.parseArticle(jsonObject, true, false)
            "authors" -> return AuthorsBodyItemParser.parse(jsonObject)
            "comments" -> return BodyItemParser.instance.parseBodyItem(jsonObject, issuer!!, articleId!!)
            "advertisement" -> return AdvertisementParser.instance.parse()
            "article-photobook" -> return PhotobookArticleParser.INSTANCE.parse(jsonObject)
            "html" -> return HtmlBodyParser.instance.parseHtml(jsonObject)
            "lead" -> return LeadParser.instance.parse(jsonObject)
            "poll" -> return PollParser.instance.parse(jsonObject, articleId!!)
            "quiz" -> return QuizParser.instance.parse(jsonObject)
            "incision" -> return IncisionParser.instance.parseIncision(jsonObject)
            "event" -> return EventBodyParser.parseEvent(jsonObject)
            "external" -> return ExternalParser.instance.parse(jsonObject)
            "headline" -> return HeadlineParser.INSTANCE.parseHeadline(jsonObject, articleId!!, issuer!!, token)
            "lists" -> return TagListParser.parseTagsBody(jsonObject, issuer!!, token)
            "media" -> return MediaParser.instance.parseBody(jsonObject)
            "photobook" -> return PhotobookParser.instance.parse(jsonObject)
            "podcast-episode" -> return PodcastEpisodeParser.instance.parse(jsonObject, issuer!!)
            "quote" -> return QuoteParser.instance.parse(jsonObject)
            "rating" -> return RatingParser.instance.parse(jsonObject, articleId!!, issuer!!, token)
            "recommendations" -> {
                // The block is parsed only when the configured recommendations service string
                // contains the one marker this parser handles; otherwise it is dropped as null.
                if (FeedRepository.getRecommendationsService().contains("engageya")) {
                    return RecommendationsParser.parse(jsonObject, articleId!!, issuer!!, token)
                } else {
                    return null
                }
            }
            "references" -> return ReferencesParser.INSTANCE.parseReferences(jsonObject)
            "relap" -> return RelapBodyItemFactory.instance.createRelapBodyItem(jsonObject, articleId, token)
            "separator" -> return SeparatorParser.parse(jsonObject)
            "modificationDateTime", "publicationDateTime" -> return FallbackBodyItemParser.instance.parse(jsonObject)
            else -> return null
        }
    }

    /**
     * Each setter returns Unit, not this, so calls cannot be chained; a later call overwrites the
     * earlier value, so a reused instance keeps whatever was set last.
     */
    fun withIssuer(pIssuer: String) {
        this.issuer = pIssuer
    }

    fun withToken(token: String?) {
        this.token = token
    }

    fun withArticleId(pArticleId: String) {
        this.articleId = pArticleId
    }

    companion object {
        val TAG: String = BodyItemDeserializer::class.java.simpleName
    }

}
