package mkm.soft.hexajewels;

/**
 * The Starter service module. The app's files declare fields of this type; nothing calls into it.
 */
public class starter {
}
