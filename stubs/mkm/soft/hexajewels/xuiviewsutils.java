/*
 * Stand-in for the XUI Views module XUIViewsUtils. The app's files only declare fields of this
 * type; nothing calls into it.
 */
package mkm.soft.hexajewels;

public class xuiviewsutils {
}
