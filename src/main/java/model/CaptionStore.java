/*
 * Nothing here creates instance, so it stays null until assigned; items is final, so the list
 * object itself is never replaced.
 */
package model;

import java.util.ArrayList;

import app.session.CaptionItem;

/** The caption items of the edit session; emptied when the editor is left. */
public class CaptionStore {
    public static CaptionStore instance;
    public final ArrayList<CaptionItem> items = new ArrayList<>();
}
