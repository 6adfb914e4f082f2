/*
 * Helpers that flatten a view tree into a depth-first list, either of every view or of visible
 * branches only. Others pick TextViews and their texts out of such lists. The remaining ones find
 * a RecyclerView, bring a row into sight and idle the main looper after scrolling. The idling is
 * needed because Robolectric runs posted work only when the looper is idled.
 */
package com.quavazo.pinpin.disuser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests read from a view tree, and how they scroll and wait as a person does. */
public final class Views {

    private Views() {
    }

    /** Every view under root, root first, depth-first, shown or not. */
    public static List<View> all(View root) {
        return collect(root, false, new ArrayList<View>());
    }

    /** The shown views under root, depth-first: a view that is not VISIBLE is left out with all under it. */
    public static List<View> shown(View root) {
        return collect(root, true, new ArrayList<View>());
    }

    /**
     * This is a pre-order walk that appends into one shared list: each parent comes before its
     * children, and children follow in index order. With shownOnly, an INVISIBLE or GONE view
     * returns before adding itself, so nothing below it is visited either. For example, a VISIBLE
     * layout holding a GONE text and a VISIBLE button yields the layout and the button.
     */
    private static List<View> collect(View view, boolean shownOnly, List<View> into) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return into;
        }
        into.add(view);
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), shownOnly, into);
        }
        return into;
    }

    /** The TextViews among views, in order. */
    public static List<TextView> textViews(List<View> views) {
        List<TextView> textViews = new ArrayList<>();
        for (View view : views) {
            if (view instanceof TextView) {
                textViews.add((TextView) view);
            }
        }
        return textViews;
    }

    /** The texts of the TextViews among views, in order. */
    public static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(views)) {
            // getText returns a CharSequence, possibly styled; toString keeps only the characters.
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The texts of every TextView under root, shown or not, joined by '\n'. */
    public static String text(View root) {
        // Hidden views are included, so the result can contain text that no user sees.
        return String.join("\n", texts(all(root)));
    }

    /** The first TextView under root, shown or not, whose text is text; null if there is none. */
    public static TextView withText(View root, String text) {
        for (TextView view : textViews(all(root))) {
            // Compares with text.equals, so the text argument must not be null.
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The list in root: root itself or the first RecyclerView down its first children. */
    public static RecyclerView list(View root) {
        // Only child 0 is followed at each level, so the RecyclerView must lie on that chain; a
        // leaf reached before it fails the ViewGroup cast.
        return root instanceof RecyclerView ? (RecyclerView) root : list(((ViewGroup) root).getChildAt(0));
    }

    /** The row of a position, scrolled into sight as a person scrolls to it. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, and idling runs that layout so the row's holder
        // exists.
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition gives null when the row is not laid out, in which case
        // reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list by dy pixels and lets what that starts run. */
    public static void scroll(RecyclerView list, int dy) {
        // A scroll can trigger the list's scroll listeners, such as loading more rows, and idling
        // runs the work they post.
        list.scrollBy(0, dy);
        idle();
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        // Runs only tasks that are already due; it does not move the clock forward for delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
