/*
 * Lists a model's subsets: the response holds the model name and a subsets element with one id and
 * name node per Subset, in array order, rendered with the subsets stylesheet from
 * ParameterManager.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class SubsetsResponse extends Response {
	
	private String modelName;
	private Subset[] subsets;
	
	private SubsetsResponse() {
	}
	
	public SubsetsResponse(String modelName, Subset[] subsets) {
		this.modelName = modelName;
		this.subsets = subsets;
	}

	@Override
	XMLDocument getXMLDocument() {
		XMLParentNode root = makeSuccessXMLRoot();
		root.add(new XMLTextNode("modelName", modelName));
		// The subsets element is attached before it is filled, so an empty array still yields an
		// empty subsets element.
		XMLParentNode ss = new XMLParentNode("subsets");
		root.add(ss);
		for (int i = 0; i < subsets.length; i++) {
			ss.add(makeSubsetNode(subsets[i]));
		}
		return new XMLDocument(root);
	}
	
	@Override
	public String getStylesheet() {
		return ParameterManager.getSubsetsXSL();
	}

}
