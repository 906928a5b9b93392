/*
 * Binds a list of GroupItem entries into RecyclerView rows, each with a group name and an icon
 * that Picasso fetches from a URL derived from the group's link. Tapping a row opens the link with
 * an ACTION_VIEW intent. With the initial AdConfig values, every fifth tap first starts loading an
 * interstitial, which shows itself once loaded. The tap count lives in AdConfig's static fields,
 * so it is shared by all adapter instances. The share button sends the name and link as plain text
 * through a chooser. onCreateViewHolder and onBindViewHolder only delegate to
 * createGroupViewHolder and bindGroup.
 */
package com.ixvovel.whatswebscanpro.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvovel.whatswebscanpro.R;
import com.ixvovel.whatswebscanpro.model.GroupItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Object, but bindGroup casts each element to GroupItem, so every item must be a
     * GroupItem or binding throws ClassCastException.
     */
    private final List<Object> groups;
    private Context context;
    public GroupListAdapter(Context p_context, List<Object> items) {
        groups = items;
        context = p_context;
    }

    /**
     * Creates a new InterstitialAd on each call and requests an ad for it. The listener shows the
     * ad when onAdLoaded fires, so it appears whenever loading finishes rather than at the tap
     * itself.
     */
    private void showInterstitialAd(){

        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }


        });
    }


    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pixo_rows_groups, parent, false);
        return new GroupViewHolder(view);
    }


    public void bindGroup(GroupViewHolder holder, int pos) {

        holder.container.setVisibility(View.VISIBLE);
        // Final so the click listeners below capture the item bound at this position.
        final GroupItem group = (GroupItem) groups.get(pos);
        holder.groupName.setText(group.getName());
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, "com.ixvovel.whatswebscanpro");
                    // The text carries the group name and link, followed by a store link built
                    // from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "WhatsApp Group : " + group.getName() +"\n"  + " Group Link :" + group.getLink()   + "\n\n" + "Find out more whatsapp group link on  " + context.getString(R.string.app_name) + " Application \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // Any exception from building or starting the chooser is swallowed, so a
                    // failed share shows nothing to the user.
                    context.startActivity(Intent.createChooser(shareIntent, "Share Group Link on other apps "));
                } catch (Exception unused) {
                }

            }
        });




        // Inserts icon after the invite segment, so a link ending in /invite/abc loads
        // /invite/icon/abc. A link without /invite/ is loaded unchanged, and bg_group shows until
        // the image arrives.
        Picasso.with(context).load(group.getLink().replaceAll("/invite/", "/invite/icon/")).placeholder(R.drawable.bg_group).into(holder.icon);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // every adThreshold-th tap shows an interstitial
                if (AdConfig.adThreshold == AdConfig.adCounter) {
                    // With threshold 5 and the counter starting at 1, taps one to four raise the
                    // counter to 5. The fifth tap resets it to 1 and shows the ad, and the
                    // navigation below runs on every tap.
                    AdConfig.adCounter = 1;
                    showInterstitialAd();
                } else {
                    AdConfig.adCounter++;
                }


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(group.getLink()));
                // NO_HISTORY keeps the opened activity off the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK starts a new task on each tap.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGroup((GroupViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * Looks up the row's child views once so bindGroup can fill them directly; icon is the
     * CircleImage with id iv_appicon.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView groupName;
        public RelativeLayout container;
        public AppCompatImageButton shareButton;
        public View rootView;
        public CircleImage icon;
        public GroupViewHolder(View view) {
            super(view);
            rootView = view;
            container = view.findViewById(R.id.rlmain);
            groupName = view.findViewById(R.id.txtgroupname);
            icon = view.findViewById(R.id.iv_appicon);
            shareButton = view.findViewById(R.id.ibtnshare);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }


}
