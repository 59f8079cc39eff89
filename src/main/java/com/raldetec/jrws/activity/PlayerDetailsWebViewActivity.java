package com.raldetec.jrws.activity;

/**
 * The web page of a contest entry (extra "url"), opened from the player and member lists. It is
 * the banner page's screen under this name.
 */
public class PlayerDetailsWebViewActivity extends BannerWebViewActivity {
}
