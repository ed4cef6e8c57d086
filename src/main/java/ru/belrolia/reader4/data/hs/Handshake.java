/*
 * Models the top level of the handshake JSON, which Gson fills. It holds context and update query
 * arguments, update URLs, a timestamp in int and string form, version and issuer strings, and the
 * Sources, Section list, Extra and Ad blocks. Getters return the held objects themselves, so
 * changing the list from getSections changes this handshake. equals and hashCode both cover all
 * twelve fields, and nested objects are compared through their own equals, so differences that
 * Extra ignores are ignored here too.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

/**
 * Class represents a top level part of handshake json.
 */
public class Handshake implements Serializable {

	@Expose
	@SerializedName("context")
	private UrlQueryArgs context;

	/**
	 * The int form is kept alongside the updatedAtIso8601 string. The two are parsed
	 * independently, and nothing here checks that they agree.
	 */
	@Expose
	@SerializedName("updatedAt")
	private int updatedAt;

	@Expose
	@SerializedName("updatedAtIso8601")
	private String updatedAtIso8601;

	@Expose
	@SerializedName("updateUrlQueryArgs")
	private UrlQueryArgs updateUrlQueryArgs;

	@Expose
	@SerializedName("updateUrl")
	private String updateUrl;

	@Expose
	@SerializedName("fullUpdateUrl")
	private String fullUpdateUrl;

    @Expose
    @SerializedName("version")
    private String version;

	@Expose
	@SerializedName("issuer")
	private String issuer;

	@Expose
	@SerializedName("sources")
	private Sources sources;

	/**
	 * Stays null, not empty, when the sections key is absent. The declared type is ArrayList, so
	 * setSections accepts only that class, not any List.
	 */
	@Expose
	@SerializedName("sections")
	private ArrayList<Section> sections = null;

	@Expose
	@SerializedName("extra")
	private Extra extra;

	@Expose
	@SerializedName("ad")
	private Ad ad;

	/**
	 * Fixed serialization identifier. Altering it makes previously serialized handshakes
	 * unreadable.
	 */
	private static final long serialVersionUID = -12193244811623993L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Handshake handshake = (Handshake) o;
		// The int timestamp is checked first. Each object field then compares null-safely, with
		// null equal only to null, and sections is compared last, element by element in list
		// order.
		if (updatedAt != handshake.updatedAt) return false;
		if (context != null ? !context.equals(handshake.context) : handshake.context != null)
			return false;
		if (updatedAtIso8601 != null ? !updatedAtIso8601.equals(handshake.updatedAtIso8601) : handshake.updatedAtIso8601 != null)
			return false;
		if (updateUrlQueryArgs != null ? !updateUrlQueryArgs.equals(handshake.updateUrlQueryArgs) : handshake.updateUrlQueryArgs != null)
			return false;
		if (updateUrl != null ? !updateUrl.equals(handshake.updateUrl) : handshake.updateUrl != null)
			return false;
		if (fullUpdateUrl != null ? !fullUpdateUrl.equals(handshake.fullUpdateUrl) : handshake.fullUpdateUrl != null)
			return false;
        if (version != null ? !version.equals(handshake.version) : handshake.version != null) return false;
		if (issuer != null ? !issuer.equals(handshake.issuer) : handshake.issuer != null)
			return false;
		if (sources != null ? !sources.equals(handshake.sources) : handshake.sources != null)
			return false;
		if (extra != null ? !extra.equals(handshake.extra) : handshake.extra != null)
			return false;
		if (ad != null ? !ad.equals(handshake.ad) : handshake.ad != null)
			return false;

		return sections != null ? sections.equals(handshake.sections) : handshake.sections == null;
	}

	public Ad getAd() {
		return ad;
	}

	public UrlQueryArgs getContext() {
		return context;
	}

	public Extra getExtra() {
		return extra;
	}

	public String getFullUpdateUrl() {
		return fullUpdateUrl;
	}

	public String getIssuer() {
		return issuer;
	}

	public ArrayList<Section> getSections() {
		return sections;
	}

	public Sources getSources() {
		return sources;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public UrlQueryArgs getUpdateUrlQueryArgs() {
		return updateUrlQueryArgs;
	}

	public int getUpdatedAt() {
		return updatedAt;
	}

    public String getVersion() {
        return version;
    }

	@Override
	public int hashCode() {
		// Starts from the hash of context, or 0 if it is null. For each later field it multiplies
		// by 31 and adds that field's hash. With every object field null and updatedAt 0, the
		// result is 0.
		int result = context != null ? context.hashCode() : 0;
		result = 31 * result + updatedAt;
		result = 31 * result + (updatedAtIso8601 != null ? updatedAtIso8601.hashCode() : 0);
		result = 31 * result + (updateUrlQueryArgs != null ? updateUrlQueryArgs.hashCode() : 0);
		result = 31 * result + (updateUrl != null ? updateUrl.hashCode() : 0);
		result = 31 * result + (fullUpdateUrl != null ? fullUpdateUrl.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
		result = 31 * result + (issuer != null ? issuer.hashCode() : 0);
		result = 31 * result + (sources != null ? sources.hashCode() : 0);
		result = 31 * result + (extra != null ? extra.hashCode() : 0);
		result = 31 * result + (ad != null ? ad.hashCode() : 0);
		result = 31 * result + (sections != null ? sections.hashCode() : 0);
		return result;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public void setContext(UrlQueryArgs context) {
		this.context = context;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	public void setFullUpdateUrl(String fullUpdateUrl) {
		this.fullUpdateUrl = fullUpdateUrl;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setSections(ArrayList<Section> sections) {
		this.sections = sections;
	}

	public void setSources(Sources sources) {
		this.sources = sources;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setUpdatedAt(int updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Stores into updateUrlQueryArgs, the value that getUpdateUrlQueryArgs returns. The context
	 * field is set separately through setContext.
	 */
	public void setUrlQueryArgs(UrlQueryArgs urlQueryArgs) {
        this.updateUrlQueryArgs = urlQueryArgs;
	}

    public void setVersion(String version) {
        this.version = version;
    }
}
