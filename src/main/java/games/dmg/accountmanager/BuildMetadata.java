package games.dmg.accountmanager;

/**
 * Immutable identity for the deployed account-manager build.
 */
public final class BuildMetadata {
    public static final String VERSION = "1.8.0";

    private BuildMetadata() {
    }
}
