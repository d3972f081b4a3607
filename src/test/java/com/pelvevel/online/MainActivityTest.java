/*
 * Drives the real MainActivity under Robolectric and checks the order form (its spinners, page
 * field, word count and price) and the web view that the proceed button opens. Before each test,
 * start() builds a fresh activity and looks up its form fragment by tag. Selections go through
 * pick(), which chooses an item by its displayed text and then drains the main looper, so the form
 * has reacted before anything is asserted. The tests read the form's widgets and its FormData
 * directly, so those members must stay visible to this package.
 */
package com.pelvevel.online;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The order form and the web view, through the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MainFragment form;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, as a launch would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup left queued on the main looper before the form fragment is looked up
        // by its tag.
        idle();
        form = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN);
    }

    @Test
    public void startShowsTheFormWithItsFirstChoices() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("High School", form.spinnerAcademicP.getSelectedItem());
        assertEquals("Essay (any type)", form.spinnerTypeP.getSelectedItem());
        assertEquals("3 hours", form.spinnerDeadlineP.getSelectedItem());
        assertEquals("1", form.editPages.getText().toString());
        // One page is expected to give 275 words and 38$ with the first level, type and deadline.
        assertEquals("Word count 275", form.textWords.getText().toString());
        assertEquals("38$", form.textPrice.getText().toString());
        assertEquals("HighSchool", form.fd.getAcademicLevelP());
        // The list shows "High School" while FormData stores "HighSchool", and the 3-hour deadline
        // is stored as 3 × 3600 = 10800 seconds.
        assertEquals("10800", form.fd.getDeadlineP());
    }

    @Test
    public void levelRefillsTheListsAndReprices() {
        pick(form.spinnerAcademicP, "University");
        // University offers 35 types and 6 deadlines, while College offers 23 and 7.
        assertEquals(35, form.spinnerTypeP.getCount());
        assertEquals(6, form.spinnerDeadlineP.getCount());
        assertEquals("42$", form.textPrice.getText().toString());
        assertEquals("University", form.fd.getAcademicLevelP());

        pick(form.spinnerAcademicP, "College");
        assertEquals(23, form.spinnerTypeP.getCount());
        assertEquals(7, form.spinnerDeadlineP.getCount());
        assertEquals("40$", form.textPrice.getText().toString());

        // Positions that stay put still store what the new lists show.
        pick(form.spinnerTypeP, "Editing");
        // The selected positions are kept across the list swap: the College position of Editing
        // holds Dissertation in the University list, and the kept deadline position stores 86400,
        // one day in seconds.
        pick(form.spinnerAcademicP, "University");
        assertEquals("Dissertation", form.fd.getTypeOfPaperP());
        assertEquals("86400", form.fd.getDeadlineP());
    }

    @Test
    public void questionsAndProblemsChangeTheLabelAndPrice() {
        pick(form.spinnerTypeP, "Multiple choice questions");
        assertEquals("Questions", form.textPages.getText().toString());
        // INVISIBLE keeps the word count's space in the layout, unlike GONE.
        assertEquals(View.INVISIBLE, form.textWords.getVisibility());
        assertEquals("4$", form.textPrice.getText().toString());

        pick(form.spinnerTypeP, "Problem solving");
        assertEquals("Problems", form.textPages.getText().toString());
        assertEquals("57$", form.textPrice.getText().toString());

        pick(form.spinnerTypeP, "Essay (any type)");
        assertEquals("Pages", form.textPages.getText().toString());
        assertEquals(View.VISIBLE, form.textWords.getVisibility());

        // The long list holds the same types at other positions.
        pick(form.spinnerAcademicP, "PhD");
        pick(form.spinnerTypeP, "Multiple choice questions");
        assertEquals("Questions", form.textPages.getText().toString());
        // The same type costs 8$ at PhD against 4$ at High School, so it is matched in whichever
        // list is shown, not at a fixed position.
        assertEquals("8$", form.textPrice.getText().toString());
    }

    @Test
    public void deadlineRepricesAndIsStoredInSeconds() {
        pick(form.spinnerDeadlineP, "14 days");
        // 14 days is 14 × 86400 = 1209600 seconds.
        assertEquals("1209600", form.fd.getDeadlineP());
        assertEquals("9$", form.textPrice.getText().toString());

        pick(form.spinnerAcademicP, "University");
        // On the University list, 14 days must store the same seconds, whatever its position
        // there.
        pick(form.spinnerDeadlineP, "14 days");
        assertEquals("1209600", form.fd.getDeadlineP());
        pick(form.spinnerDeadlineP, "5 days");
        assertEquals("432000", form.fd.getDeadlineP());
    }

    @Test
    public void pagesSetTheWordCountAndPrice() {
        form.editPages.setText("3");
        // Three pages give 3 × 275 = 825 words and 3 × 38 = 114$.
        assertEquals("Word count 825", form.textWords.getText().toString());
        assertEquals("114$", form.textPrice.getText().toString());
        assertEquals("3", form.fd.getPagesP());

        form.editPages.setText("05");
        // The leading zero is dropped from the field itself, and 5 × 38 = 190$.
        assertEquals("5", form.editPages.getText().toString());
        assertEquals("190$", form.textPrice.getText().toString());

        // An emptied field is priced as one page.
        form.editPages.setText("");
        // This pick reprices while the field is still empty, and the result, 21$, is the one-day
        // price for one page.
        pick(form.spinnerDeadlineP, "1 day");
        assertEquals("21$", form.textPrice.getText().toString());
    }

    @Test
    public void proceedOpensTheOrderPage() {
        pick(form.spinnerAcademicP, "Masters");
        pick(form.spinnerTypeP, "Formatting");
        pick(form.spinnerDeadlineP, "1 day");
        form.editPages.setText("3");
        // Masters, Formatting and one day cost 57$ for 3 pages, that is 19$ a page.
        assertEquals("57$", form.textPrice.getText().toString());

        WebVFragment web = proceed();
        // The query carries the stored FormData values: level, type, deadline in seconds (86400
        // for one day) and page count.
        assertEquals("https://paper-orders.example/order-form/?cid=3237&academicLevel=Masters"
                + "&typeOfPaper=Formatting&deadline=86400&page=3", shadowOf(web.wView).getLastLoadedUrl());
        // With a WebViewClient set, links load inside wView instead of being handed to another
        // app.
        assertNotNull(shadowOf(web.wView).getWebViewClient());
    }

    @Test
    public void proceedCountsAnEmptyPageFieldAsOnePage() {
        form.editPages.setText("");
        WebVFragment web = proceed();
        // Proceed writes 1 back into the emptied field before the url is built.
        assertEquals("1", form.editPages.getText().toString());
        assertTrue(shadowOf(web.wView).getLastLoadedUrl().endsWith("&page=1"));
    }

    @Test
    public void backWalksTheWebViewHistoryThenReturnsToTheForm() {
        WebVFragment web = proceed();
        // Two history entries give wView a page to go back to, so Back goes back once and the
        // fragment stays.
        shadowOf(web.wView).pushEntryToHistory(shadowOf(web.wView).getLastLoadedUrl());
        shadowOf(web.wView).pushEntryToHistory("https://paper-orders.example/order-form/step2");
        activity.onBackPressed();
        idle();
        assertEquals(1, shadowOf(web.wView).getGoBackInvocations());
        assertTrue(web.isAdded());

        // The test returns to the form through changeToolbar(); after that, the web fragment is
        // removed and the form is shown.
        activity.changeToolbar();
        idle();
        assertFalse(web.isAdded());
        assertTrue(form.isVisible());
    }

    private WebVFragment proceed() {
        activity.findViewById(R.id.button_proceed).performClick();
        idle();
        WebVFragment web = (WebVFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.FRAGMENT_WEBVIEW);
        assertTrue(web.isVisible());
        return web;
    }

    /**
     * Selects by displayed text rather than by index, because the lists change with the level; an
     * item missing from the current list fails the test with its text.
     */
    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        fail(item);
    }

    private static void idle() {
        // Robolectric's paused looper holds posted work until idle() runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
