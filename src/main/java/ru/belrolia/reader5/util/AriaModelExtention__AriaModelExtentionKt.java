/*
 * Turns an AriaModel into a URL-encoded query string, and checks whether a model has every field
 * the checker demands. getParams reads the model's getters in a fixed order, encodes each key and
 * value as UTF-8, and joins the pairs with "&". Some fields are always written; others are written
 * only when present. isValid is a separate pass over the same getters that stops at the first null
 * or empty value. The two methods share no state, so they can be called in any order.
 */
package ru.belrolia.reader5.util;

import android.text.TextUtils;

import java.net.URLEncoder;

import ru.belrolia.reader5.data.aria.AriaModel;

final class AriaModelExtention__AriaModelExtentionKt {
  /**
   * Builds the whole string in one StringBuilder. Key order in the output is exactly the order of
   * the steps below, and nothing is sorted. Keys are encoded as well as values, so bracketed keys
   * come out escaped: "agent[family]" is written as "agent%5Bfamily%5D".
   */
  public static final String getParams(AriaModel $this$params) {
    try {
      StringBuilder result = new StringBuilder();
      // The five leading fields and all agent fields are encoded with no null check.
      // URLEncoder.encode needs a non-null string, so a null in any of them ends the method with
      // an exception rather than a missing pair; isValid rejects such a model.
      String value = $this$params.getIdsite();
      String str = "idsite";
      String encode = URLEncoder.encode(str, "UTF-8");
      // The first pair is the only one written without a leading "&", so the string never starts
      // with a separator. If a later pair is moved above this one, its "&" must be dropped.
      result.append(encode);
      // Values follow URLEncoder form rules: an action name "Main page" is written as "Main+page",
      // and "&" or "=" inside a value become %26 and %3D, so they cannot split pairs.
      result.append("=").append(URLEncoder.encode(value, "UTF-8"));
      value = $this$params.get_id();
      str = "_id";
      encode = URLEncoder.encode(str, "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(value, "UTF-8"));
      value = $this$params.get_idts();
      str = "_idts";
      encode = URLEncoder.encode(str, "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(value, "UTF-8"));
      value = $this$params.getAction_name();
      str = "action_name";
      encode = URLEncoder.encode(str, "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(value, "UTF-8"));
      value = $this$params.getLtime();
      str = "ltime";
      encode = URLEncoder.encode(str, "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(value, "UTF-8"));
      // url is optional but is skipped only when null; an empty string still yields the pair
      // "url=" with nothing after it.
      str = $this$params.getUrl();
      if (str != null) {
        encode = URLEncoder.encode("url", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      // The agent fields follow with no presence check, each under a nested bracket key.
      String agent_family_ = $this$params.getAgent_family_();
      encode = URLEncoder.encode("agent[family]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_family_, "UTF-8"));
      String agent_version_ = $this$params.getAgent_version_();
      encode = URLEncoder.encode("agent[version]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_version_, "UTF-8"));
      String agent_major_ = $this$params.getAgent_major_();
      encode = URLEncoder.encode("agent[major]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_major_, "UTF-8"));
      String agent_minor_ = $this$params.getAgent_minor_();
      encode = URLEncoder.encode("agent[minor]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_minor_, "UTF-8"));
      String agent_patch_ = $this$params.getAgent_patch_();
      encode = URLEncoder.encode("agent[patch]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_patch_, "UTF-8"));
      String agent_device_family = $this$params.getAgent_device_family();
      encode = URLEncoder.encode("agent[device][family]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_device_family, "UTF-8"));
      String agent_os_family_ = $this$params.getAgent_os_family_();
      encode = URLEncoder.encode("agent[os][family]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_os_family_, "UTF-8"));
      String agent_os_version_ = $this$params.getAgent_os_version_();
      encode = URLEncoder.encode("agent[os][version]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_os_version_, "UTF-8"));
      String agent_os_major_ = $this$params.getAgent_os_major_();
      encode = URLEncoder.encode("agent[os][major]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_os_major_, "UTF-8"));
      String agent_os_minor_ = $this$params.getAgent_os_minor_();
      encode = URLEncoder.encode("agent[os][minor]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_os_minor_, "UTF-8"));
      String agent_os_patch_ = $this$params.getAgent_os_patch_();
      encode = URLEncoder.encode("agent[os][patch]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_os_patch_, "UTF-8"));
      String agent_device_family1 = $this$params.getAgent_device_family();
      encode = URLEncoder.encode("agent[device][family]", "UTF-8");
      result.append("&").append(encode);
      result.append("=").append(URLEncoder.encode(agent_device_family1, "UTF-8"));
      // article_id, url, p_ts and title under meta follow the url rule: null drops the pair, while
      // an empty string keeps it with an empty value.
      str = $this$params.getMeta_article_id_();
      if (str != null) {
        encode = URLEncoder.encode("meta[article_id]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_url_();
      if (str != null) {
        encode = URLEncoder.encode("meta[url]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_p_ts_();
      if (str != null) {
        encode = URLEncoder.encode("meta[p_ts]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_title_();
      if (str != null) {
        encode = URLEncoder.encode("meta[title]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      // From rubric on, the meta fields are stricter: TextUtils.isEmpty is true for both null and
      // a zero-length string, so either case drops the pair.
      str = $this$params.getMeta_rubric_();
      if (str != null && !TextUtils.isEmpty(str)) {
        encode = URLEncoder.encode("meta[rubric]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_keyw_();
      if (str != null && !TextUtils.isEmpty(str)) {
        encode = URLEncoder.encode("meta[keyw]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_tags_();
      if (str != null && !TextUtils.isEmpty(str)) {
        encode = URLEncoder.encode("meta[tags]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_site_domain_();
      if (str != null && !TextUtils.isEmpty(str)) {
        encode = URLEncoder.encode("meta[site_domain]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_author_();
      if (str != null && !TextUtils.isEmpty(str)) {
        encode = URLEncoder.encode("meta[author]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      str = $this$params.getMeta_page_type_();
      if (str != null && !TextUtils.isEmpty(str)) {
        // The page type is sent under the key "meta[pagetype]", without the underscore that the
        // getter name has.
        encode = URLEncoder.encode("meta[pagetype]", "UTF-8");
        result.append("&").append(encode);
        result.append("=").append(URLEncoder.encode(str, "UTF-8"));
      }
      return result.toString();
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Returns true only when every checked getter gives a non-null, non-empty string; the first null
   * or empty value returns false and skips the rest. Here url and the meta fields from article_id
   * through author are required, and the page type is not read.
   */
  public static final boolean isValid(AriaModel $this$isValid) {
    String idsite = $this$isValid.getIdsite();
    // TextUtils.isEmpty counts null as empty, so no separate null test is needed.
    boolean empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.get_id();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.get_idts();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAction_name();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getLtime();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getUrl();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_family_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_version_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_major_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_minor_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_patch_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_device_family();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_family_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_version_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_major_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_minor_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_patch_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_device_family();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getAgent_os_family_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_article_id_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_url_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_p_ts_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_title_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_rubric_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_keyw_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_tags_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_site_domain_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    idsite = $this$isValid.getMeta_author_();
    empty = TextUtils.isEmpty(idsite);
    if (empty) {
      return false;
    }
    return true;
  }

  // Lets the checked encoding exception escape without a throws clause.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to the type parameter is erased at runtime, so no cast check happens; the original
    // throwable, checked or not, propagates with its own type and stack trace.
    throw (T) thrown;
  }
}
