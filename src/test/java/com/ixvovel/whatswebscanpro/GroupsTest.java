/*
 * Robolectric test that goes from the settings screen to the group list and checks it against four
 * expected groups. It taps the groups row in settings and starts whichever activity that click
 * requested. It then waits for the list's adapter and lays the list out, checks each row's name,
 * icon and hidden status area, and checks that tapping a row sends a view intent for that group's
 * link.
 */
package com.ixvovel.whatswebscanpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Test
    public void theGroupsRowListsTheShippedGroupsAndATapOpensTheInvite() throws Exception {
        Pixo_SettingActivity settings = Robolectric.buildActivity(Pixo_SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_grpwa).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        // The intent captured from settings is passed on, so the list activity gets the same
        // extras the real click would deliver.
        Pixo_GroupListActivity groups = Robolectric.buildActivity(Pixo_GroupListActivity.class, open).setup().get();
        RecyclerView list = groups.findViewById(R.id.list);
        Screens.idleUntil(() -> list.getAdapter() != null);
        Screens.layout(list);

        String[] names = {"Daily Quotes", "Cricket Fans", "Recipes and Cooking", "Tech News"};
        // The child count equals the group count only if all four rows are laid out at the same
        // time.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtgroupname)).getText().toString());
            ImageView icon = row.findViewById(R.id.iv_appicon);
            assertEquals(R.drawable.bg_group, shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The status area must be GONE on every row, not just invisible.
            assertEquals(View.GONE, row.findViewById(R.id.lnrstatus).getVisibility());
        }
        // Index 1 is the second row, "Cricket Fans", so the invite link checked below belongs to
        // that group.
        list.getChildAt(1).performClick();
        Intent invite = shadowOf(groups).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invite.getAction());
        assertEquals("https://chat.whatsapp.com/invite/CricketFans02", invite.getDataString());
    }
}
