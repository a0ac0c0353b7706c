package news.onon.a16confide.activity;

/**
 * Collapses the edit panel if it is expanded. The flag is cleared before the animation plays, so
 * repeated runs do not replay it.
 */
class CryWallRetryRunnable implements Runnable {
    CryWallRetryRunnable(CryWallActivity activity) {
        this.activity = activity;
    }
    
    final CryWallActivity activity;

    @Override
    public void run() {
        if (activity.expanded) {
            activity.expanded = false;
            activity.playEditAnimation();
        }
    };
	
}
