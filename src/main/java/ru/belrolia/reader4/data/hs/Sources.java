/*
 * Reads each service URL into its own private String, and the GDPR document URLs one level down
 * into a GdprSource. The class has no setters, so it never writes these fields itself. equals and
 * hashCode cover all 41 strings and the nested object. The class is Serializable together with
 * that nested object.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Service URLs of the handshake, one per JSON key; FeedRepository.getSourceUrl maps its numeric
 * source codes onto these getters. A key missing from the JSON leaves its getter null.
 */
public class Sources implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable after compatible changes to the field list.
	 */
	private static final long serialVersionUID = 7461863656575212415L;

	/**
	 * Values are stored exactly as the JSON gives them: an empty string stays empty rather than
	 * null, a JSON null stays null, and nothing checks that a value is a well-formed URL.
	 */
	@Expose
	@SerializedName("like")
	private String like;
	@Expose
	@SerializedName("dislike")
	private String dislike;
	@Expose
	@SerializedName("extra")
	private String extra;
	@Expose
	@SerializedName("terms")
	private String terms;
	/**
	 * Top-level "privacy" key; the GDPR privacy URL is a different value, read from the nested
	 * "gdpr" object.
	 */
	@Expose
	@SerializedName("privacy")
	private String privacy;
	/**
	 * Likewise separate from the nested GDPR cookie URL.
	 */
	@Expose
	@SerializedName("cookie")
	private String cookie;
	@Expose
	@SerializedName("about")
	private String about;
	@Expose
	@SerializedName("articles")
	private String articles;
	@Expose
	@SerializedName("comments")
	private String comments;
	@Expose
	@SerializedName("polls")
	private String polls;
	/**
	 * Separate from privacyFeedbackWeb and from the GDPR feedbackPrivacyPolicy; each is read from
	 * its own key.
	 */
	@Expose
	@SerializedName("feedback")
	private String feedback;
	@Expose
	@SerializedName("radio")
	private String radio;
	@Expose
	@SerializedName("search")
	private String search;
	@Expose
	@SerializedName("images")
	private String images;
	@Expose
	@SerializedName("geo")
	private String geo;
	@Expose
	@SerializedName("reactions")
	private String reactions;
	@Expose
	@SerializedName("guess")
	private String guess;
	@Expose
	@SerializedName("impressum")
	private String impressum;
	@Expose
	@SerializedName("userProfile")
	private String userProfile;
	@Expose
	@SerializedName("chatMessages")
	private String chatMessages;
	@Expose
	@SerializedName("chatMessageReactions")
	private String chatMessageReactions;
	@Expose
	@SerializedName("chatSocketUrl")
	private String chatSocketUrl;
	@Expose
	@SerializedName("loginViaEmail")
	private String loginViaEmail;
	@Expose
	@SerializedName("loginViaFacebook")
	private String loginViaFacebook;
	@Expose
	@SerializedName("loginViaVkontakte")
	private String loginViaVkontakte;
	@Expose
	@SerializedName("profileExternalUrl")
	private String profileExternalUrl;
	@Expose
	@SerializedName("registrationExternalUrl")
	private String registrationExternalUrl;
	@Expose
	@SerializedName("passwordRecoveryExternalUrl")
	private String passwordRecoveryExternalUrl;
	@Expose
	@SerializedName("oneSignalUrl")
	private String oneSignalUrl;
	@Expose
	@SerializedName("popularLists")
	private String popularLists;
	@Expose
	@SerializedName("searchLists")
	private String searchLists;
	@Expose
	@SerializedName("informer")
	private String informer;
	@Expose
	@SerializedName("listSuggestion")
	private String listSuggestion;
	@Expose
	@SerializedName("account")
	private String account;
	@Expose
	@SerializedName("podcastPlaylist")
	private String podcastPlaylist;
	@Expose
	@SerializedName("chat")
	private String chat;
	@Expose
	@SerializedName("chats")
	private String chats;
	@Expose
	@SerializedName("commentingRules")
	private String commentingRules;
	@Expose
	@SerializedName("lists")
	private String lists;
	@Expose
	@SerializedName("broadcasting")
	private String broadcasting;
	/**
	 * Its own key, not the GDPR feedbackPrivacyPolicy; both are kept as read.
	 */
	@Expose
	@SerializedName("privacyFeedbackWeb")
	private String privacyFeedbackWeb;
	/**
	 * GDPR document URLs, kept apart from the plain sources under the "gdpr" key.
	 */
	@Expose
	@SerializedName("gdpr")
	private GdprSource gdprSource;

	/**
	 * Value equality over every URL, so a handshake whose sources changed is seen as changed.
	 */
	@Override
	public boolean equals(Object o) {
		// The same object is equal at once, which skips all 42 comparisons.
		if (this == o) return true;
		// getClass is used rather than instanceof, so a subclass of Sources is never equal to a
		// Sources.
		if (o == null || getClass() != o.getClass()) return false;
		Sources sources = (Sources) o;
		// Each pair is compared with Objects.equals, so two nulls match and a null never matches a
		// value; the chain stops at the first difference. A new field needs adding here as well as
		// to hashCode and a getter, or a handshake where only that field changed would look
		// unchanged.
		return Objects.equals(like, sources.like)
				&& Objects.equals(dislike, sources.dislike)
				&& Objects.equals(extra, sources.extra)
				&& Objects.equals(terms, sources.terms)
				&& Objects.equals(privacy, sources.privacy)
				&& Objects.equals(cookie, sources.cookie)
				&& Objects.equals(about, sources.about)
				&& Objects.equals(articles, sources.articles)
				&& Objects.equals(comments, sources.comments)
				&& Objects.equals(polls, sources.polls)
				&& Objects.equals(feedback, sources.feedback)
				&& Objects.equals(radio, sources.radio)
				&& Objects.equals(search, sources.search)
				&& Objects.equals(images, sources.images)
				&& Objects.equals(geo, sources.geo)
				&& Objects.equals(reactions, sources.reactions)
				&& Objects.equals(guess, sources.guess)
				&& Objects.equals(impressum, sources.impressum)
				&& Objects.equals(userProfile, sources.userProfile)
				&& Objects.equals(chatMessages, sources.chatMessages)
				&& Objects.equals(chatMessageReactions, sources.chatMessageReactions)
				&& Objects.equals(chatSocketUrl, sources.chatSocketUrl)
				&& Objects.equals(loginViaEmail, sources.loginViaEmail)
				&& Objects.equals(loginViaFacebook, sources.loginViaFacebook)
				&& Objects.equals(loginViaVkontakte, sources.loginViaVkontakte)
				&& Objects.equals(profileExternalUrl, sources.profileExternalUrl)
				&& Objects.equals(registrationExternalUrl, sources.registrationExternalUrl)
				&& Objects.equals(passwordRecoveryExternalUrl, sources.passwordRecoveryExternalUrl)
				&& Objects.equals(oneSignalUrl, sources.oneSignalUrl)
				&& Objects.equals(popularLists, sources.popularLists)
				&& Objects.equals(searchLists, sources.searchLists)
				&& Objects.equals(informer, sources.informer)
				&& Objects.equals(listSuggestion, sources.listSuggestion)
				&& Objects.equals(account, sources.account)
				&& Objects.equals(podcastPlaylist, sources.podcastPlaylist)
				&& Objects.equals(chat, sources.chat)
				&& Objects.equals(chats, sources.chats)
				&& Objects.equals(commentingRules, sources.commentingRules)
				&& Objects.equals(lists, sources.lists)
				&& Objects.equals(broadcasting, sources.broadcasting)
				&& Objects.equals(privacyFeedbackWeb, sources.privacyFeedbackWeb)
				&& Objects.equals(gdprSource, sources.gdprSource);
	}

	/**
	 * Getters run in alphabetical order, not field order. Each returns the field with no default
	 * filled in, so callers must handle null.
	 */
	public String getAbout() {
		return about;
	}

	public String getAccount() {
		return account;
	}

	public String getArticles() {
		return articles;
	}

	public String getBroadcasting() {
		return broadcasting;
	}

	public String getChat() {
		return chat;
	}

	public String getChatMessageReactions() {
		return chatMessageReactions;
	}

	public String getChatMessages() {
		return chatMessages;
	}

	public String getChatSocketUrl() {
		return chatSocketUrl;
	}

	/**
	 * The plural key "chats", separate from getChat's "chat"; the two are independent values.
	 */
	public String getChats() {
		return chats;
	}

	public String getCommentingRules() {
		return commentingRules;
	}

	public String getComments() {
		return comments;
	}

	public String getCookie() {
		// Returns the top-level cookie key; the GDPR cookie URL is getGdprSource().getCookie().
		return cookie;
	}

	public String getDislike() {
		return dislike;
	}

	public String getExtra() {
		return extra;
	}

	public String getFeedback() {
		return feedback;
	}

	public GdprSource getGdprSource() {
		// Null when the JSON has no "gdpr" object, so read the nested URLs only after a null
		// check.
		return gdprSource;
	}

	public String getGeo() {
		return geo;
	}

	public String getGuess() {
		return guess;
	}

	public String getImages() {
		return images;
	}

	public String getImpressum() {
		return impressum;
	}

	public String getInformer() {
		return informer;
	}

	public String getLike() {
		return like;
	}

	public String getListSuggestion() {
		return listSuggestion;
	}

	public String getLists() {
		return lists;
	}

	public String getLoginViaEmail() {
		return loginViaEmail;
	}

	public String getLoginViaFacebook() {
		return loginViaFacebook;
	}

	public String getLoginViaVkontakte() {
		return loginViaVkontakte;
	}

	public String getOneSignalUrl() {
		return oneSignalUrl;
	}

	public String getPasswordRecoveryExternalUrl() {
		return passwordRecoveryExternalUrl;
	}

	public String getPodcastPlaylist() {
		return podcastPlaylist;
	}

	public String getPolls() {
		return polls;
	}

	public String getPopularLists() {
		return popularLists;
	}

	public String getPrivacy() {
		// Top-level value; for the GDPR document use getGdprSource().getPrivacy().
		return privacy;
	}

	public String getPrivacyFeedbackWeb() {
		return privacyFeedbackWeb;
	}

	public String getProfileExternalUrl() {
		return profileExternalUrl;
	}

	public String getRadio() {
		return radio;
	}

	public String getReactions() {
		return reactions;
	}

	public String getRegistrationExternalUrl() {
		return registrationExternalUrl;
	}

	public String getSearch() {
		return search;
	}

	/**
	 * Its own key, "searchLists", not derived from getSearch or getLists.
	 */
	public String getSearchLists() {
		return searchLists;
	}

	public String getTerms() {
		return terms;
	}

	public String getUserProfile() {
		return userProfile;
	}

	@Override
	public int hashCode() {
		// Uses the same 42 values as equals. A field added to equals belongs here too, and none
		// that equals skips may be added, or equal objects could hash differently. Objects.hash
		// also builds a new array of the values on each call.
		return Objects.hash(like, dislike, extra, terms, privacy, cookie, about, articles, comments,
				polls, feedback, radio, search, images, geo, reactions, guess, impressum, userProfile,
				chatMessages, chatMessageReactions, chatSocketUrl, loginViaEmail, loginViaFacebook,
				loginViaVkontakte, profileExternalUrl, registrationExternalUrl, passwordRecoveryExternalUrl,
				oneSignalUrl, popularLists, searchLists, informer, listSuggestion, account, podcastPlaylist,
				chat, chats, commentingRules, lists, broadcasting, privacyFeedbackWeb, gdprSource);
	}
}
