/*
 * Shows one page of book sites as coloured tags. newInstance stores a channel type in the
 * arguments, and initData reads it back. A background task then fetches the primary list for
 * PRIMARY and the fallback list for any other value. Once the task completes, one tag per site is
 * inflated into the flexbox. Tapping a tag opens WebSiteActivity with the site's name and URL,
 * passing a flag that is true when the fallback list was used.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornenix.ebook.app.bean.WebSite;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.WebSiteActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.google.android.flexbox.FlexboxLayout;

import app.image.UrlBuilder;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.net.HttpClient;
import app.util.ChannelType;
import app.util.DebouncedClickListener;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxtExternalWebsiteFragment extends BaseFragment {
    /**
     * Read only through decodeString; the negative entries still produce characters because the
     * result is cut to 16 bits.
     */
    private static short[] encodedChars = {5086, 5084, 5079, 5062, 5087, 5078, 5068, 5080, 5078, 5066, 7085, 7082, 7103, 7082, 7083, 7085, 7764, 7761, 7748, 7761, 690, 693, 672, 693, 692, 690, 1115, 1118, 1099, 1118, 2280, 2298, 2290, 2298, 2291, 2298, 2300, -16279, -16277, -16288, -16271, -16280, -16287, -16261, -16273, -16287, -16259};

    /**
     * Set to true on the worker thread only when the fallback list is fetched. bindSiteView reads
     * it after the task completes, so every tag on a fallback page gets true and every tag on a
     * primary page gets false.
     */
    public boolean useFallbackSites;
    @BindView(R.id.m1)
    public FlexboxLayout mFlexboxLayout;

    /**
     * Returns encodedChars[start..end), each XORed with key and cast to char, which keeps only the
     * low 16 bits.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static TxtExternalWebsiteFragment newInstance(ChannelType channelType) {
        TxtExternalWebsiteFragment fragment = new TxtExternalWebsiteFragment();
        Bundle bundle = new Bundle();
        // Stored in the fragment arguments, so the channel type survives when Android recreates
        // the fragment.
        bundle.putSerializable(decodeString(0, 10, 5011), channelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        // Without arguments nothing is fetched, and the page stays empty.
        if (arguments != null) {
            final ChannelType channelType = (ChannelType) arguments.getSerializable(decodeString(37, 47, -16348));
            new CallbackTask<List<WebSite>>().execute(new BackgroundTask<List<WebSite>>() {
                @Override
                public List<WebSite> doInBackground() {
                    if (ChannelType.PRIMARY == channelType) {
                        return TxtExternalWebsiteFragment.readPrimarySites();
                    }
                    TxtExternalWebsiteFragment.this.useFallbackSites = true;
                    return TxtExternalWebsiteFragment.readFallbackSites();
                }

                @Override
                public void onPostExecute(List<WebSite> list) {
                    super.onPostExecute(list);
                    // A null list, from a failed request, a status other than 1 or a missing
                    // array, leaves the page empty with no message.
                    if (list != null) {
                        addSiteViews(list);
                    }
                }
            });
        }
    }

    /**
     * Each site is inflated and bound separately. If binding one site throws, for example because
     * Color.parseColor rejects its tag colour, the error is printed and that tag is never added,
     * but the rest still are.
     */
    public final void addSiteViews(List<WebSite> list) {


        for (WebSite site : list) {
            try {
                View itemView = View.inflate(getSupportActivity(), R.layout.gj, null);
                TextView textView = (TextView) itemView.findViewById(R.id.sg);
                bindSiteView(textView, site);
                mFlexboxLayout.addView(itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void bindSiteView(TextView textView, WebSite web) {
        textView.setOnClickListener(new SiteClickListener(getSupportActivity(), web, this.useFallbackSites));
        textView.setText(web.getSitename());
        // Color.parseColor throws on a colour string it cannot parse; addSiteViews catches the
        // error and skips the tag.
        textView.setBackgroundColor(Color.parseColor(web.getTagcolor()));
        textView.setTextColor(Color.parseColor(decodeString(30, 37, 2251)));
    }


    public static List<WebSite> readFallbackSites() {
        String fallbackUrl = UrlBuilder.buildAdUrl();
        // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days. The call does network work,
        // so it runs only inside the background task.
        JSONObject json = HttpClient.requestJson(fallbackUrl, true, 604800000L);
        // optInt returns 0 when the field is missing or not numeric, so any reply without a status
        // of exactly 1 is rejected.
        if (json == null || json.optInt(decodeString(20, 26, 705)) != 1) {
            return null;
        }
        // optJSONArray returns null when the field is absent or not an array, and this method then
        // returns null.
        JSONArray array = json.optJSONArray(decodeString(26, 30, 1087));
        if (array != null) {
            return GsonHelper.toListWebSite(array);
        }
        return null;
    }


    /**
     * Has the same shape as readFallbackSites, but uses the URL from buildLoginUrl and its own
     * field names.
     */
    public static List<WebSite> readPrimarySites() {
        String siteUrl = UrlBuilder.buildLoginUrl();
        JSONObject json = HttpClient.requestJson(siteUrl, true, 604800000L);
        if (json == null || json.optInt(decodeString(10, 16, 7134)) != 1) {
            return null;
        }
        JSONArray array = json.optJSONArray(decodeString(16, 20, 7728));
        if (array != null) {
            return GsonHelper.toListWebSite(array);
        }
        return null;
    }


    /**
     * Captures the context, the site and the flag when the tag is bound, so a later change to
     * useFallbackSites does not affect tags already shown.
     */
    public static class SiteClickListener extends DebouncedClickListener {
        public Context context;
        public boolean openInNewTab;
        public WebSite site;

        public SiteClickListener(Context context, WebSite web, boolean openInNewTab) {
            this.context = context;
            this.site = web;
            this.openInNewTab = openInNewTab;
        }

        @Override
        public void onNoDoubleClick(View view) {
            // The flag captured at bind time goes to launchWithOptions along with the site's name
            // and URL.
            WebSiteActivity.launchWithOptions(this.context, this.site.getSitename(), this.site.getSiteurl(), this.openInNewTab);
        }
    }
}
