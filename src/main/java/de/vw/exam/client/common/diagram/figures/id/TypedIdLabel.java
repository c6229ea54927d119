/*
 * Concrete typed-id label that keeps the base painting and click behaviour; its three constructors
 * pass straight to the matching base ones.
 */
package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

import org.eclipse.swt.graphics.Image;

public class TypedIdLabel extends BaseTypedIdLabel {

  public TypedIdLabel() {
    super();
  }


  public TypedIdLabel(Image i) {
    super(i);
  }

  public TypedIdLabel(String s, Collection<TextSegment> fromIdxToIdxAndTypedId) {
    super(s, fromIdxToIdxAndTypedId);
  }
}
