/*
 * Helpers shared by the contacts tests for signing in, reaching the contacts home and its pages,
 * reading what a view tree shows, and following the screens a click starts. Reading uses a
 * depth-first walk that skips any view that is not VISIBLE, along with everything under it. texts
 * gathers each non-empty text in that order, findText stops at the first exact match, and rows and
 * row apply texts to each laid-out row of a list. Under Robolectric a click only records the
 * started intent, so nextStarted takes the next recorded intent and the following screen is built
 * from it by hand.
 */
package com.brilarix.app.addressbook.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.EmpQueryActivity;
import com.brilarix.app.addressbook.activity.RepMailInfoActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.addbooklist.activity.CompanyAddbookActivity;
import com.brilarix.app.addressbook.bean.DpmMailBean;
import com.brilarix.app.addressbook.home.BottomNavigation;
import com.brilarix.app.addressbook.web_apps.WebLogin;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Shared steps of the contacts tests: the signed-in user, the home tab, what a list shows. */
public final class ContactsTestAccess {
    /**
     * Static helpers only; no instance is created.
     */
    private ContactsTestAccess() {
    }

    /** 000123 logs in through the login screen. */
    public static void login(BackendServer server) {
        WebLogin.login(server);
    }

    /** The home screen with its "通讯录" tab selected. */
    public static ContactsContainerFragment openContactsTab() {
        // setup() runs the activity through creation to resume, so its views exist before the
        // navigation is clicked.
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        BottomNavigation navigation = activity.getBottomNavigation();
        // The contacts page is the second entry, both among the navigation's child views and in
        // its fragment list.
        navigation.getChildAt(1).performClick();
        return (ContactsContainerFragment) navigation.getFragments().get(1);
    }

    /** The texts of the visible views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels do not shift the positions of the other texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible text view showing the text. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and a view's own text is checked before its children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible view matches; callers that click the result then fail with a
        // NullPointerException.
        return null;
    }

    /** The page of the contacts home whose tab title is tapped. */
    public static ContactsFragment openPage(ContactsContainerFragment home, String title) {
        View indicator = home.getView().findViewById(R.id.magicIndicator);
        // The title must be visible in the indicator, or findText returns null and this line
        // throws.
        findText(indicator, title).performClick();
        // The page index is the title's position among the indicator's texts, which is correct
        // only while every visible text there is one tab title, in page order.
        return (ContactsFragment) home.getPageFragments().get(texts(indicator).indexOf(title));
    }

    /** The rows' first texts. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            // A row with no visible text still takes a slot, as an empty string, so positions line
            // up with the list's children.
            out.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return out;
    }

    /** The row that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Listing the rows that are shown makes a failed lookup readable.
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    /**
     * Each call removes the intent it returns from Robolectric's queue, so two calls give two
     * different intents, and null comes back when none is left.
     */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The person picker the reply screen opens from its add-receiver button (frometype 8). */
    public static EmpQueryActivity openReplyPicker() {
        // Sender and subject give the reply screen a mail to answer; type 1 is passed along with
        // it.
        DpmMailBean mail = new DpmMailBean();
        mail.setSender("王五");
        mail.setSubject("周报");
        RepMailInfoActivity reply = Robolectric.buildActivity(RepMailInfoActivity.class,
                new Intent().putExtra("mailinfo", mail).putExtra("type", 1)).setup().get();
        // The add-receiver click only records the picker's intent, and the picker is built from
        // that intent next.
        reply.findViewById(R.id.iv_rep_add).performClick();
        return Robolectric.buildActivity(EmpQueryActivity.class, nextStarted(reply)).setup().get();
    }

    /** The company address book of the organisation the reply picker's org search finds. */
    public static CompanyAddbookActivity openCompanyAddbook(String orgName) {
        EmpQueryActivity picker = openReplyPicker();
        // Switches the picker to searching organisations before the name is typed.
        picker.findViewById(R.id.ll_org).performClick();
        ((TextView) picker.findViewById(R.id.ct_search)).setText(orgName);
        // The results are awaited after this click, so this click is what starts the search.
        picker.findViewById(R.id.btn_cancelSearch).performClick();
        ListView results = picker.findViewById(R.id.ListView);
        // Exactly one match is expected, so the organisation name must be unique in the backend's
        // data.
        Backend.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // The first result's view is built from the adapter and clicked as item 0, which records
        // the address book's intent.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        return Robolectric.buildActivity(CompanyAddbookActivity.class, nextStarted(picker)).setup().get();
    }
}
