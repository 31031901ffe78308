package com.dorlara.ccerpmobile.presenter;

import com.dorlara.ccerpmobile.more.HelpListActivity;

/**
 * Adds nothing to the More screens' presenter; the help list uses its default behaviour.
 */
public class HelpListPresenter extends MorePresenter<HelpListActivity> {
}
