package mkm.soft.hexajewels;

/**
 * The Reminder service module. The app's files declare fields of this type; nothing calls into it.
 */
public class reminder {
}
