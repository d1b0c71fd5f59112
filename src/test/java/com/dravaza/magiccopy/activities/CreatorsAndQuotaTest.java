/*
 * Robolectric tests of two screens that start from their own intents. The creators test taps each
 * link in turn and checks the view intent and address it starts, then checks that the back row
 * finishes the screen. The quota test reads the offer text and checks that its continue button
 * leaves the screen open.
 */
package com.dravaza.magiccopy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravaza.magiccopy.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatorsAndQuotaTest {

    @Test
    public void creatorsOpensEachLinkAndCloses() {
        // The browser must be installed before the links are tapped, because CreatorsActivity
        // starts a link only when resolveActivity finds a handler.
        TestApp.installBrowser();
        CreatorsActivity creators = Robolectric.buildActivity(CreatorsActivity.class).setup().get();

        View[] links = {creators.btnCoffee, creators.llCreatorOne, creators.llCreatorTwo, creators.llCreatorThree};
        String[] addresses = {"https://donate.example/app", "https://profiles.example/creator_one",
                "https://profiles.example/creator_two", "https://profiles.example/creator_three"};
        // Links and addresses are paired by index. getNextStartedActivity consumes each intent, so
        // every pass sees only the intent its own click started.
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent opened = shadowOf(creators).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(addresses[i], opened.getDataString());
        }

        creators.rlBack.performClick();
        // Checks that tapping the back row leaves the screen finishing.
        assertTrue(creators.isFinishing());
    }

    @Test
    public void deviceQuotaShowsTheOffer() {
        DeviceQuotaActivity quota = Robolectric.buildActivity(DeviceQuotaActivity.class).setup().get();
        String offer = quota.tvSubtitle.getText().toString();
        assertTrue(offer.contains("on Unlimited Devices for just $0.99"));
        // The continue button's handler is empty: the screen stays.
        quota.btnContinue.performClick();
        assertFalse(quota.isFinishing());
    }
}
