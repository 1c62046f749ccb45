/*
 * Orders Pair entries whose first value is a package name String and whose second is a label
 * String.
 */
package com.rallario.launcher.workspace;

import android.util.Pair;

import java.util.Comparator;

final class LauncherFirstComparator implements Comparator {

	LauncherFirstComparator(WorkspaceController owner1) {
		owner = owner1;
	}

	public final int compare(Object data1, Object data2) {
		// this launcher's own package sorts first, the rest by label
		int result;
		// The package match ignores case, but labels use String.compareTo, which is
		// case-sensitive, so "Zoo" sorts before "apple".
		if ("com.rallario.launcher"
				.equalsIgnoreCase((String) ((Pair) data1).first))
			result = -1;
		else if ("com.rallario.launcher"
				.equalsIgnoreCase((String) ((Pair) data2).first))
			result = 1;
		else
			result = ((String) ((Pair) data1).second)
					.compareTo((String) ((Pair) data2).second);
		return result;
	}

	final WorkspaceController owner;
}
