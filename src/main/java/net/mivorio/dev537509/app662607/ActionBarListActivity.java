/*
 * Abstract MivorioActivity that takes AdapterView item clicks, leaving onItemClick for subclasses
 * to implement.
 */
package net.mivorio.dev537509.app662607;

import android.widget.AdapterView;

@SuppressWarnings({"unused"})
public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
