package com.raldetec.jrws.activity;

/**
 * TEMPORARY, for this branch alone: the membership screen of the member issue (already in main)
 * is not on this branch, and four 云拓客 screens start it. On merging, main's
 * OpenMemberActivity replaces this file.
 */
public class OpenMemberActivity extends android.app.Activity {
}
