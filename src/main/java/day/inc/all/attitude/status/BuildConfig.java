package day.inc.all.attitude.status;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
