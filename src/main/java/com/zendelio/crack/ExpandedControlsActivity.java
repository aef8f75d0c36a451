package com.zendelio.crack;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The Cast expanded controls, opened by VideoViewActivity once the TV plays the stream. */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
