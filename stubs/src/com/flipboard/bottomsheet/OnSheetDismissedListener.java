// Stand-in for the flipboard bottomsheet library: hears that a sheet was dismissed.
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {

    void onDismissed(BottomSheetLayout layout);
}
