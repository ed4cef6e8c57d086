package ru.belrolia.reader5.repository

import ru.belrolia.radioSp21.audio.StorageMediaWrapper
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader5.data.BreakingWrapper
import ru.belrolia.reader5.data.InformerModel
import ru.belrolia.reader5.data.informer.Breaking
import ru.belrolia.reader5.data.informer.Broadcasting
import ru.belrolia.reader5.data.informer.Online

class FakeInformerRepository : IInformerRepository {
    /**
     * Single model owned by this repository; every add/remove method mutates it in place rather
     * than building a new one.
     */
    private val informerModel = InformerModel()

    fun addOnlineData() {
        informerModel.online = getFakeOnline()
    }

    fun removeOnlineData() {
        informerModel.online = null
    }

    fun addPushData() {
        // The result of BreakingWrapper.create is cast to Breaking, so the call throws
        // ClassCastException if create returns any other type.
        informerModel.breaking = BreakingWrapper.create(
            "1562470281",
            "rian",
            "СМИ: мормонская церковь скопила \$100 миллиардов на пожертвованиях",
            "https://news.example/20191217/1562470281.html",
            "1576564200"
        ) as Breaking
    }

    fun removePushData() {
        informerModel.breaking = null
    }

    fun addMediaData() {
        val media = Media(
            "1564875170",
            "rian",
            "https://nfw.news.example/flv/mediacontent.aspx?id=36809262&protocol=http&mediatype=redirect&type=mp3",
            null,
            35,
            "\"Прекрасный пол\" и \"наши защитники\": нужны ли гендерные праздники",
            "Маме — цветы, парню — носки, коллегам — пиццу. 23 февраля и 8 Марта — это \"праздники неловкости\", способ разбавить офисную рутину или повод сказать близким приятные слова? Почему гендерные праздники часто превращаются в соревнование: кто оригинальнее и масштабнее поздравит? И, может, они вовсе устарели, если все говорят о равенстве?",
            null,
            "https://mobileimg.img.news.example/image?etag=327553825&id=1564995551&issuer=news&s=fit&w=640&_sig=tjzHQw3-SAd1trkWks8F5Q",
            0,
            0,
            null
        )
        // podcastId is set after construction because the Media constructor call above does not
        // include it.
        media.podcastId = "yasno_ponyatno"
        // The model stores this wrapper, which pairs the Media with an article URL and a title,
        // not the bare Media.
        val mediaWrapper = StorageMediaWrapper(
            media,
            "https://news.example/20200220/1564875170.html",
            "\"Прекрасный пол\" и \"наши защитники\": нужны ли гендерные праздники"
        )
        informerModel.media = mediaWrapper
    }

    fun removeMediaData() {
        informerModel.media = null
    }

    /**
     * The callback is invoked synchronously with the live model object itself, not a snapshot.
     */
    override fun getInformerModel(callback: ICallbackInformerRepository) {
        callback.onResponse(informerModel)
    }

    /**
     * Builds a new Online on each call, so repeated addOnlineData calls replace the slot with
     * distinct objects. The six broadcasts are added in descending publishedAt order, and the
     * third and fourth share one timestamp. The Online's own publishedAt is lower than every
     * broadcast's.
     */
    fun getFakeOnline(): Online {
        val online = Online()
        val broadcastings = ArrayList<Broadcasting>()

        val broadcasting1 = Broadcasting()
        broadcasting1.publishedAt = 1582765663
        broadcasting1.title = "Сессия клуба \"Валдай' завершилась"
        broadcastings.add(broadcasting1)

        val broadcasting2 = Broadcasting()
        broadcasting2.publishedAt = 1508433120
        broadcasting2.title = "Путин рассказал анекдот об олигархxх"
        broadcastings.add(broadcasting2)

        val broadcasting3 = Broadcasting()
        broadcasting3.publishedAt = 1508432940
        broadcasting3.title = "Путин пошутил в ответ на вопрос о своем участии в выборах"
        broadcastings.add(broadcasting3)

        val broadcasting4 = Broadcasting()
        broadcasting4.publishedAt = 1508432940
        broadcasting4.title = "Путин согласился с высказыванием о том, что он - \"демократ чистой воды\""
        broadcastings.add(broadcasting4)

        val broadcasting5 = Broadcasting()
        broadcasting5.publishedAt = 1508432820
        broadcasting5.title = "Путин о несоблюдении США соглашений: это не стереотип, а факт"
        broadcastings.add(broadcasting5)

        val broadcasting6 = Broadcasting()
        broadcasting6.publishedAt = 1508432760
        broadcasting6.title = "Путин выразил недоумение вопросом о негативе в адрес США"
        broadcastings.add(broadcasting6)

        // The list is fully built before it is attached, and the remaining header fields are set
        // afterwards.
        online.broadcasting = broadcastings
        online.title = "Итоговая сессия клуба \"Валдай\". Ключевые заявления"
        online.id = "1507158201"
        online.issuer = "rian"
        online.publishedAt = 1508417100
        online.url = "https://news.example/20171019/1507158201.html"
        return online
    }
}
