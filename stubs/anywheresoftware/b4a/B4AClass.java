/*
 * Stand-in for B4A's runtime type B4AClass: the base of the classes that B4A generates from class
 * modules. It holds the instance's BA.
 */
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
