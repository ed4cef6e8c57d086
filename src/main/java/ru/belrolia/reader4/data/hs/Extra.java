/*
 * Holds the global settings block of the server JSON, which Gson fills by the @SerializedName keys
 * and callers read back through getters. The nested GdprInfo, SelfUpdateInfo, RelapInfo,
 * AppLifeCycleExtra and Recommendations objects are kept as plain references and passed out as
 * they are. Only eleven of the fifteen fields take part in equality. Two instances that differ
 * only in the privacy policy version or in the three chat fields compare equal and hash alike, and
 * so do any Feed or Handshake objects that hold them.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader5.data.AppLifeCycleExtra;

/**
 * Class represents some global app informations.
 */
public class Extra implements Serializable {

	/**
	 * Mapped from the JSON key articlesRequestLimit. A missing key leaves it 0, and
	 * setArticlesRequestLimit can replace the parsed value afterwards.
	 */
	@Expose
	@SerializedName("articlesRequestLimit")
	private int articlesRequestLimit;

	/**
	 * Nested object that stays null when its key is absent, so callers of getGdprInfo must expect
	 * null. The same holds for the other object fields below.
	 */
	@Expose
	@SerializedName("gdpr")
	private GdprInfo gdprInfo;

	/**
	 * The field name is shortened but the JSON key is selfUpdate. Renaming the field leaves the
	 * parsed JSON unchanged as long as the annotation stays.
	 */
	@Expose
	@SerializedName("selfUpdate")
	private SelfUpdateInfo selfUpdInfo;

	/**
	 * Информация для реляпа
	 */
	@Expose
	@SerializedName("relap")
	private RelapInfo relap;

	/**
	 * A/B тест
	 */
	@Expose
	@SerializedName("test")
	private String test;

    /**
     * Время жизни приложения
     */
    @Expose
    @SerializedName("appLifeCycle")
    private AppLifeCycleExtra appLifeCycle;

	/**
	 * Настройки рекомендаций
	 */
	@Expose
	@SerializedName("recommendations")
	private Recommendations recommendations;

    /**
     * Тип отображения
     */
    @Expose
    @SerializedName("displayType")
    private String displayType;

    /**
     * Кастомизируемый канал
     */
    @Expose
    @SerializedName("isCustomizable")
    private boolean isCustomizable;

    /**
     * Версия загруженной политики конфиденциальности
     */
    @Expose
    @SerializedName("privacyPolicyVersion")
    private String privacyPolicyVersion;

    /**
     * Read from the key htmlads, not from the field name. It is false when the key is missing, and
     * it can only be set through deserialization.
     */
    @Expose
    @SerializedName("htmlads")
    private boolean isUseHtmlAds;

    /** Трекинг просмотра ячеек с контентом ленты */
    @Expose
    @SerializedName("isArticleFeedCellTrackingEnabled")
    private boolean isArticleFeedCellTrackingEnabled;

    /**
     * This field and the next two chat fields are parsed and exposed by getters. They have no
     * setters, and equals and hashCode leave them out.
     */
    @Expose
    @SerializedName("chatWebSocketProject")
    private String chatWebSocketProject;

    @Expose
    @SerializedName("chatWebSocketLang")
    private String chatWebSocketLang;

    @Expose
    @SerializedName("chatCanAnonymousReactOnMessage")
    private boolean chatCanAnonymousReactOnMessage;

    /**
     * Compares the primitives first, then each object field through Objects.equals, which treats
     * two nulls as equal and otherwise defers to that type's own equals. The getClass check means
     * an instance of a subclass never equals a plain Extra.
     */
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Extra extra = (Extra) o;
		return articlesRequestLimit == extra.articlesRequestLimit
                && isCustomizable == extra.isCustomizable
                && isUseHtmlAds == extra.isUseHtmlAds
                && isArticleFeedCellTrackingEnabled == extra.isArticleFeedCellTrackingEnabled
				&& Objects.equals(gdprInfo, extra.gdprInfo)
				&& Objects.equals(selfUpdInfo, extra.selfUpdInfo)
				&& Objects.equals(test, extra.test)
				&& Objects.equals(relap, extra.relap)
				&& Objects.equals(appLifeCycle, extra.appLifeCycle)
				&& Objects.equals(recommendations, extra.recommendations)
				&& Objects.equals(displayType, extra.displayType);
	}

    public AppLifeCycleExtra getAppLifeCycle() {
        return appLifeCycle;
    }

    public int getArticlesRequestLimit() {
		return articlesRequestLimit;
	}

    public boolean getChatCanAnonymousReactOnMessage() {
        return chatCanAnonymousReactOnMessage;
    }

    public String getChatWebSocketLang() {
        return chatWebSocketLang;
    }

    public String getChatWebSocketProject() {
        return chatWebSocketProject;
    }

    public String getDisplayType() {
        return displayType;
    }

	public GdprInfo getGdprInfo() {
		return gdprInfo;
	}

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public Recommendations getRecommendations() {
		return recommendations;
	}

	public RelapInfo getRelap() {
		return relap;
	}

	public SelfUpdateInfo getSelfUpdInfo() {
		return selfUpdInfo;
	}

	public String getTest() {
		return test;
	}

    @Override
	public int hashCode() {
		// Objects.hash boxes the values into an array and folds them with factor 31. It uses
		// exactly the eleven fields that equals compares, so equal instances get equal hashes, and
		// the two methods must change together.
		return Objects.hash(articlesRequestLimit, gdprInfo, selfUpdInfo, test, relap,
                appLifeCycle, recommendations, displayType, isCustomizable, isUseHtmlAds,
                isArticleFeedCellTrackingEnabled);
	}

    public boolean isArticleFeedCellTrackingEnabled() {
        return isArticleFeedCellTrackingEnabled;
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public boolean isUseHtmlAds() {
        return isUseHtmlAds;
    }

    /**
     * Only some fields have setters. The rest change only through deserialization.
     */
    public void setArticlesRequestLimit(int articlesRequestLimit) {
		this.articlesRequestLimit = articlesRequestLimit;
	}

    /**
     * The setter drops the "is" prefix while the getter keeps it. The JSON key stays
     * isCustomizable either way.
     */
    public void setCustomizable(boolean customizable) {
        isCustomizable = customizable;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setRecommendations(Recommendations recommendations) {
        this.recommendations = recommendations;
    }

    public void setRelap(RelapInfo relap) {
		this.relap = relap;
	}

	public void setTest(String test) {
		this.test = test;
	}

}
