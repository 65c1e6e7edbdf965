/*
 * Plain stand-in for the ads' consent service (no ads are served here). The privacy options form
 * is required only where a test's own call sets _privacy_required; showing it shows a toast.
 */
package mkm.soft.hexajewels;

import anywheresoftware.b4a.keywords.Common;

public class adsconsent {
	public boolean _privacy_required = false;

	public boolean _isprivacysettingsbuttonenabled() {
		return _privacy_required;
	}

	public String _show_privacy_options_form() {
		Common.ToastMessageShow("Privacy options form", false);
		return "";
	}
}
