/*
 * Stand-in for B4A's DateUtils module (b4a.example.dateutils). The app's files only declare fields
 * of this type; nothing calls into it.
 */
package b4a.example;

public class dateutils {
}
