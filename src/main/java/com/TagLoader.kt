/*
 * Runs on its own thread to load a tag's feed and report the outcome through a TagCallbackEvent.
 * If the tag has no title, it first looks the title up in the local tag database, then asks a
 * metadata URL, and caches any title it finds. It then registers the tag feed with FeedRepository
 * and requests the articles of the feed's first block. It stores the response through
 * ApiEngineHelper.updateBlockData and writes the resulting code into the callback before posting
 * it. Every return inside run posts the callback first, and after a successful request an
 * AriaSendThread may be started for tags with a urlref.
 */
package com

import android.text.TextUtils
import com.google.gson.Gson
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.event.TagCallbackEvent
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.NetworkWrapper
import ru.belrolia.reader4.util.network.RequestResult
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.reader5.data.tag.ParsedTags
import ru.belrolia.reader5.data.tag.TagEntityDatabase
import ru.belrolia.reader5.data.tag.TagEntityKt.getTagEntity
import ru.belrolia.reader5.util.TagItemExtention

/**
 * The callback event supplies the TagItem input and receives the error code and tag feed that are
 * reported back.
 */
class TagLoader(private val mCallbackEvent: TagCallbackEvent) : Thread() {

    companion object {
        @JvmField
        val TAG: String = TagLoader::class.java.simpleName
    }

    override fun run() {
        super.run()
        // This stays 0 unless the article request fails, and it decides whether the AriaSendThread
        // is started at the end.
        var errorCode = 0

        val tagItem: TagItem = mCallbackEvent.tagItem

        val userAgent = WebUtil.getCheckedUserAgentValue(
            ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())
        )

        val sourceUrl = FeedRepository.getSourceUrl(40)
        // These checks only record 300 and do not return, so title resolution still runs; the
        // combined check at 459 is what stops the thread.
        if (TextUtils.isEmpty(sourceUrl)) {
            mCallbackEvent.setErrorCode(300)
        }

        if (TextUtils.isEmpty(tagItem.id)) {
            mCallbackEvent.setErrorCode(300)
        }

        if (TextUtils.isEmpty(tagItem.issuer)) {
            mCallbackEvent.setErrorCode(300)
        }

        var result: RequestResult

        // The local database is tried first, so the network lookup below runs only when no cached
        // title exists.
        if (TextUtils.isEmpty(tagItem.title)) {
            val tagEntity = TagEntityDatabase.getInstance(ReaderApp.getInstance())?.tagDataDao()
                ?.findById(tagItem.id)
            if (tagEntity != null && tagEntity.title != null) {
                tagItem.title = tagEntity.title!!
            }
        }

        // The lookup URL has the form metaUrl?issuer=a&id=7 for issuer "a" and id "7", and it is
        // skipped entirely when no metadata URL is configured.
        if (TextUtils.isEmpty(tagItem.title)) {
            val metaUrl = FeedRepository.getSourceUrl(410)
            val link = if (!TextUtils.isEmpty(metaUrl)) {
                "$metaUrl?issuer=${tagItem.issuer}&id=${tagItem.id}"
            } else {
                null
            }
            if (link != null) {
                result = NetworkWrapper.getNetworkResult(link, userAgent, null)
                var parsedTags: ParsedTags? = null
                // Only 2xx responses are parsed, and a parse exception is treated the same as
                // having no result.
                if (result.responseCode in 200..299) {
                    try {
                        parsedTags = Gson().fromJson(result.result, ParsedTags::class.java)
                    } catch (e: Exception) {
                        parsedTags = null
                    }
                }
                if (parsedTags != null && parsedTags.lists != null && parsedTags.lists!!.isNotEmpty()) {
                    try {
                        // The title comes from the first list entry, and a null title becomes "",
                        // which the check at 455 then rejects.
                        tagItem.title = if (parsedTags.lists?.get(0)?.title == null) "" else parsedTags.lists?.get(0)?.title!!
                        val tagEntity = getTagEntity(tagItem)
                        if (tagEntity != null) {
                            // The resolved title is cached so that the next load of this tag skips
                            // the network lookup; any failure while caching is swallowed.
                            TagEntityDatabase.getInstance(ReaderApp.getInstance())?.tagDataDao()?.insert(tagEntity)
                        }
                    } catch (e: Exception) {
                        // the tag title stays as parsed; caching it is optional
                    }
                }
            }
        }

        if (TextUtils.isEmpty(tagItem.title)) {
            mCallbackEvent.setErrorCode(300)
        }

        // Any 300 recorded so far, whether from a missing source URL, id, issuer or title, is
        // posted here and ends the thread.
        if (mCallbackEvent.getErrorCode() != 0) {
            mCallbackEvent.post()
            return
        }

        // The tag is registered first and the feed is read back, so a failed registration shows up
        // as a null or empty feed below.
        FeedRepository.setTagFeed(tagItem.issuer, tagItem.id, tagItem.title)
        var tagFeed = FeedRepository.getTagFeed()
        if (tagFeed == null || tagFeed.blocks == null || tagFeed.blocks.isEmpty()) {
            mCallbackEvent.setErrorCode(300)
            mCallbackEvent.post()
            return
        }

        // Only the first block of the tag feed is loaded.
        val tagTab = tagFeed.blocks[0]
        if (tagTab == null || tagTab.dataUrlQueryArgs == null) {
            mCallbackEvent.setErrorCode(300)
            mCallbackEvent.post()
            return
        }

        val tagBundle = tagFeed
        mCallbackEvent.setTagFeed(tagBundle)

        // stays 200 when the request succeeds but the cached bundle is empty
        var updateCode = 200

        // sourceUrl cannot be empty here because an empty value already caused the return at 461;
        // the query arguments come from the block.
        val urlString: String? = ApiEngineHelper.getInstance().getPreparedUrl(
            sourceUrl!!,
            tagTab.dataUrlQueryArgs.names,
            tagTab.dataUrlQueryArgs.values
        )

        if (TextUtils.isEmpty(urlString)) {
            mCallbackEvent.setErrorCode(300)
            mCallbackEvent.post()
            return
        }

        result = NetworkWrapper.getArticlesResult(urlString!!, userAgent)
        val responseCode = result.responseCode
        // On success, the block's code is reported only when the cache then holds at least one
        // article for the block's complexId.
        if (NetworkHelper.isSuccessful(responseCode)) {
            val blockUpdateCode = ApiEngineHelper.getInstance().updateBlockData(
                tagTab.complexId,
                tagTab.sectionId,
                tagTab.feedId,
                tagTab.complexId,
                tagTab.intSortBy,
                tagTab.sortDir,
                tagTab.limit,
                tagTab.title,
                result.result,
                1
            )

            val articleBundle = ApiEngineHelper.getInstance()
                .getShortArticlesFromCache(tagTab.complexId)
            if (articleBundle != null && articleBundle.list != null && articleBundle.list.isNotEmpty()) {
                updateCode = blockUpdateCode
            }
        } else {
            // The value -1 marks a failed request and is mapped to error code 300 below.
            updateCode = -1
        }

        // For example, a successful request whose block update returns 201 with cached articles
        // reports 201, while a non-2xx response reports 300.
        if (updateCode != -1) {
            mCallbackEvent.setErrorCode(updateCode)
        } else {
            mCallbackEvent.setErrorCode(300)

            errorCode = updateCode
        }
        mCallbackEvent.post()

        // The aria model is sent on a separate thread after the callback has been posted, and only
        // when the article request succeeded.
        if (errorCode == 0 && tagItem.urlref != null) {
            val ariaModel = TagItemExtention.getAriaModel(tagItem)
            if (ariaModel != null) {
                val ariaSendThread = AriaSendThread(ariaModel)
                ariaSendThread.start()
            }
        }
    }
}
