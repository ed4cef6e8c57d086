/*
 * Gathers the parameters of one hit into a single Serializable object. Page and visit values are
 * copied from MetaArticleInfo, and browser and OS version parts come from two Version objects. The
 * companion constants give the bracketed parameter names, such as "agent[os][major]", that these
 * fields correspond to. Every field is a var, so callers can overwrite values after construction,
 * and urlref starts as null because no input supplies it.
 */
package ru.belrolia.reader5.data.aria

import java.io.Serializable

/**
 * The three parameters are read once and never stored as properties. As a result, serializing a
 * model does not require Version or MetaArticleInfo to be Serializable, and later reassigning
 * their properties leaves the model unchanged.
 */
class AriaModel(verAgent: Version.Agent, verOs: Version.Os, meta: MetaArticleInfo) : Serializable {

    companion object {
        /**
         * Each constant is the request parameter name for the matching field below; for example,
         * KEY_AGENT_OS_MAJOR pairs with agent_os_major_, and KEY_META_TITLE pairs with
         * meta_title_.
         */
        const val KEY_IDSITE = "idsite"
        const val KEY_ID = "_id"
        const val KEY_IDTS = "_idts"
        const val KEY_LTIME = "ltime"
        const val KEY_ACTION_NAME = "action_name"

        const val KEY_URL = "url"

        const val KEY_META_URL = "meta[url]"
        const val KEY_META_ARTICLE_ID = "meta[article_id]"
        const val KEY_META_TITLE = "meta[title]"
        const val KEY_META_KEYW = "meta[keyw]"
        const val KEY_META_RUBRIC = "meta[rubric]"
        const val KEY_META_PTS = "meta[p_ts]"
        const val KEY_META_TAGS = "meta[tags]"
        const val KEY_META_SITE_DOMAIN = "meta[site_domain]"
        const val KEY_META_AUTHOR = "meta[author]"
        const val KEY_META_PAGE_TYPE = "meta[pagetype]"

        const val KEY_AGENT_FAMILY = "agent[family]"
        const val KEY_AGENT_VERSION = "agent[version]"
        const val KEY_AGENT_MAJOR = "agent[major]"
        const val KEY_AGENT_MINOR = "agent[minor]"
        const val KEY_AGENT_PATCH = "agent[patch]"

        const val KEY_AGENT_DEVICE_FAMILY = "agent[device][family]"

        const val KEY_AGENT_OS_FAMILY = "agent[os][family]"
        const val KEY_AGENT_OS_VERSION = "agent[os][version]"
        const val KEY_AGENT_OS_MAJOR = "agent[os][major]"
        const val KEY_AGENT_OS_MINOR = "agent[os][minor]"
        const val KEY_AGENT_OS_PATCH = "agent[os][patch]"
    }

    var idsite: String = meta.idsite
    var _id: String = meta._id
    var _idts: String = meta._idts
    var action_name: String = meta.action_name
    var ltime: String = meta.ltime

    /**
     * Unlike the visit identifiers above, this field and the meta_* fields are nullable, so a hit
     * can be built without a page url or any article metadata.
     */
    var url: String? = meta.url
    var urlref: String? = null
    var meta_page_type_: String? = meta.meta_page_type

    /**
     * These fields and the agent_os_* fields are declared without initializers, so Kotlin requires
     * the init block to assign all ten before construction finishes.
     */
    var agent_family_: String
    var agent_version_: String
    var agent_major_: String
    var agent_minor_: String
    var agent_patch_: String
    var agent_device_family: String = meta.agent_device_family


    var agent_os_family_: String
    var agent_os_version_: String
    var agent_os_major_: String
    var agent_os_minor_: String
    var agent_os_patch_: String

    var meta_article_id_: String? = meta.meta_article_id_
    var meta_url_: String? = meta.meta_url_
    var meta_p_ts_: String? = meta.meta_p_ts_
    var meta_title_: String? = meta.meta_title_
    var meta_rubric_: String? = meta.meta_rubric_
    var meta_keyw_: String? = meta.meta_keyw_
    var meta_tags_: String? = meta.meta_tags_
    var meta_site_domain_: String? = meta.meta_site_domain_
    var meta_author_: String? = meta.meta_author

    /**
     * Runs after the property initializers above and copies family, version, major, minor and
     * patch from verAgent into the agent_* fields and from verOs into the agent_os_* fields.
     */
    init {
        agent_family_ = verAgent.family
        agent_version_ = verAgent.version
        agent_major_ = verAgent.major
        agent_minor_ = verAgent.minor
        agent_patch_ = verAgent.patch

        agent_os_family_ = verOs.family
        agent_os_version_ = verOs.version
        agent_os_major_ = verOs.major
        agent_os_minor_ = verOs.minor
        agent_os_patch_ = verOs.patch
    }
}

    /* Части хит запроса
        idsite — айдишник сайта
        _id — айди пользователя
        _idts — Дата и время первого визита посетителя
        urlref — (реферал) Реферер, означает с какого сайта пользователь перешел на сайт
        ltime — Дата и время визита посетителя
        action_name — Название страницы,
        url —  Адрес страницы, которую просматривал посетитель
        agent[family] — Браузер посетителя
        agent[version]
        agent[major]
        agent[minor]
        agent[patch]
        meta[article_id] — ид статьи (adv)
        meta[title]
        meta[rubric]
        meta[p_ts]
        meta[keyw]
        meta[tags]
        meta[site_domain]
        meta[author]
    */
