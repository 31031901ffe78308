package com.dorlara.ccerpmobile.presenter;

import com.dorlara.ccerpmobile.more.HelpListActivity;
import com.dorlara.mobileframework.base.SealinePresenter;

/**
 * Adds nothing to the base presenter; the help list uses its default behaviour.
 */
public class HelpListPresenter extends SealinePresenter<HelpListActivity> {
}
