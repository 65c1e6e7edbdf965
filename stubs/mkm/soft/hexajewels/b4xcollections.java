/*
 * Stand-in for B4XPages' B4XCollections module. The app's files only declare fields of this type;
 * nothing calls into it.
 */
package mkm.soft.hexajewels;

public class b4xcollections {
}
