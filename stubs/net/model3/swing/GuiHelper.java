// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.swing;

import java.awt.Component;

import javax.swing.JComponent;

import net.model3.lang.Visitor;

public final class GuiHelper {
	private GuiHelper() {}

	/** Visits the JComponents directly inside the parent. */
	public static void visitDirectDescendantsOnly(JComponent parent, Visitor<JComponent> visitor) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JComponent) visitor.visit((JComponent)child);
		}
	}

	/** Visits every JComponent below the parent, each before the ones inside it. */
	public static void visitDescendants(JComponent parent, Visitor<JComponent> visitor) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JComponent) {
				visitor.visit((JComponent)child);
				visitDescendants((JComponent)child, visitor);
			}
		}
	}
}
