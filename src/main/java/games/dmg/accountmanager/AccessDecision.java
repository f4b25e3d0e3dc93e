package games.dmg.accountmanager;

/**
 * The account manager's answer to a login: whether it may join, and the message shown when not.
 */
public record AccessDecision(boolean allowed, String message) {
}
