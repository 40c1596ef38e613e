// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

public interface Visitor<T> {
	void visit(T item);
}
