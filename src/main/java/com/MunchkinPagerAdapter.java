/*
 * Builds ViewPager pages for a list of short articles, each showing the title and, when the
 * article has authors, the first author's name and avatar. instantiateItem inflates a page and
 * colours it from the stored theme setting. It mirrors the avatar layout for right-to-left locales
 * and decides between loading the avatar and showing a placeholder. Pages are removed in
 * destroyItem, and getItemPosition marks every page as changed so the pager rebuilds them from
 * items. Tapping a page posts an OpenArticles event carrying the article id.
 */
package com;

import androidx.viewpager.widget.PagerAdapter;
import africa.sputniknews.R;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;

public class MunchkinPagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;

    /**
     * This is the backing list for getCount and instantiateItem, and pager positions index into it
     * directly.
     */
    public ArrayList<ArticleShort> items = new ArrayList<>();
    public ArrayList<View> extraItems = new ArrayList<>();

    /**
     * Copies the given elements into the adapter's own list, so adding to or removing from
     * itemsTemp afterwards does not change the pages. A null list throws.
     */
    public MunchkinPagerAdapter(Context context, ArrayList<ArticleShort> itemsTemp){
        inflater = LayoutInflater.from(context);
        items.addAll(itemsTemp);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Tablets show one page per pager width; other devices use half width, so two pages fit
        // side by side.
        if (DeviceUtils.isTablet())
            return 1;
        return (float) 0.5;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The theme is read each time a page is created, so a changed setting shows up on newly
        // built pages.
        int themeInt = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        View itemLayoutView = inflater.inflate(R.layout.item_page_munchkin_sputnik, container, false);
        ArticleShort article = items.get(position);

        TextView titleTextView = (TextView) itemLayoutView.findViewById(R.id.item_munchkin_title_text_view);
        titleTextView.setTypeface(TypefaceProvider.getInstance().getTypeface());
        // A null or empty title is shown as an empty string.
        titleTextView.setText(TextUtils.isEmpty(article.getTitle()) ? "" : article.getTitle());

        View groupView = (View) itemLayoutView.findViewById(R.id.item_munchkin_author_group_view);
        TextView authorTextView = (TextView) itemLayoutView.findViewById(R.id.item_munchkin_author_text_view);
        authorTextView.setTypeface(TypefaceProvider.getInstance().getTypeface());

        // Theme value 0 selects the w_theme colours, and any other value selects the b_theme
        // colours.
        if (themeInt == 0) {
            itemLayoutView.setBackgroundColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_back_color_w_theme));
            titleTextView.setTextColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_title_color_w_theme));
            authorTextView.setTextColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_author_color_w_theme));
        } else {
            itemLayoutView.setBackgroundColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_back_color_b_theme));
            titleTextView.setTextColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_title_color_b_theme));
            authorTextView.setTextColor(ReaderApp.getInstance2().getResources().getColor(R.color.munchkin_page_item_author_color_b_theme));
        }

        ImageView authorImageView = (ImageView) itemLayoutView.findViewById(R.id.item_munchkin_author_image_view);

        // For right-to-left locales, the avatar is pinned to the parent's right edge.
        if (LocaleUtils.isRtl()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) authorImageView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            authorImageView.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) groupView.getLayoutParams();
            // Swaps the group's left and right margins to mirror the layout, e.g. left 16 and
            // right 0 become left 0 and right 16. Each page is freshly inflated, so the swap is
            // never applied twice.
            params.setMargins(params.rightMargin, params.topMargin, params.leftMargin, params.bottomMargin);
            groupView.setLayoutParams(params);
        }

        //region author image
        Author author = article.getAuthors() != null && !article.getAuthors().isEmpty() ? article.getAuthors().get(0) : null;
        // Only the first author is shown. A null or empty author list hides the whole author
        // group.
        if (author != null) {
            groupView.setVisibility(View.VISIBLE);
            authorTextView.setText(TextUtils.isEmpty(author.getName()) ? "" : author.getName());

            // The image-loading setting counts as on when it has not been stored.
            boolean loadImage = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
            String avatarUrl = author.getAvatar() != null ? author.getAvatar().getPosterUrl() : null;
            // Without an avatar URL, the placeholder drawable is shown and nothing is loaded.
            if (TextUtils.isEmpty(avatarUrl)) {
                authorImageView.setBackground(null);
                authorImageView.setImageResource(R.drawable.ic_author_placeholder);
                authorImageView.setVisibility(View.VISIBLE);
            } else {

                boolean needLoad = loadImage;

                File imageExisted;
                boolean imageExist = false;
                // With loading turned off, the disk cache is checked for this URL. A cached file
                // that still exists lets the avatar be shown anyway.
                if (!needLoad && (imageExisted = ImageLoader.getInstance().getDiskCache().get(avatarUrl)) != null && imageExisted.exists()) {
                    imageExist = true;
                }
                // Loading is off and nothing is cached, so only the placeholder is shown.
                if (!needLoad && !imageExist) {
                    authorImageView.setBackground(null);
                    authorImageView.setImageResource(R.drawable.ic_author_placeholder);
                    authorImageView.setVisibility(View.VISIBLE);
                } else {
                    authorImageView.setVisibility(View.VISIBLE);
                    // The placeholder is set as the background, so it shows behind the image view
                    // while ImageLoader fetches the avatar into it.
                    authorImageView.setBackgroundResource(R.drawable.ic_author_placeholder);
                    ImageLoader.getInstance().displayImage(avatarUrl, authorImageView, ImageLoaderHelper.getInstance().getConfigAuthorMunchkinItemImage());
                }
            }
        } else {
            groupView.setVisibility(View.GONE);
        }
        //endregion

        container.addView(itemLayoutView, 0);

        itemLayoutView.setClickable(true);
        itemLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article is captured when the page is built. A missing article or an empty id
                // makes the click do nothing.
                if (article == null)
                    return;
                String url = article.getId();
                if (TextUtils.isEmpty(url))
                    return;

                // Opening is left to whoever handles the posted OpenArticles event; nothing is
                // started here.
                new OpenArticles(url).post();
            }
        });

        return itemLayoutView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page views act as their own keys, so a view matches only the object returned for it.
        return view.equals(object);
    }


    /**
     * Returning this value for every page makes the pager treat all pages as gone after
     * notifyDataSetChanged and rebuild them from items.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

    /**
     * No pager state is kept, because pages are always rebuilt from items.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
