/*
 * Marks a rule as creating a new node and records whether its children are shown. The value is
 * either empty, meaning children are not shown, or exactly "children" followed by yes or no,
 * compared ignoring case. Anything else fails with invalid.argument.value.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class NewNodeHandler extends AbstractSinglePrefixHandler {

    public NewNodeHandler() {
        super("newnode");
    }

    @Override
    boolean cannotAddField(Rule rule) {
        // The flag that addField sets doubles as the once-only guard, so a second newnode line for
        // the same rule fails.
        return rule.isNewNode();
    }

    @Override
    public void addField(Rule rule, String value) throws InvalidFileFormat {
        boolean showChildren;
        if (value.trim().isEmpty()) {
            showChildren = false;
        } else {
            // Single spaces only: "children  yes" with two spaces splits into three parts and is
            // rejected.
            String[] split = value.split(" ");
            if (split.length != 2){
                throw new InvalidFileFormat("invalid.argument.value", value);  
            }
            if(!split[0].trim().toLowerCase().equals("children")){
                throw new InvalidFileFormat("invalid.argument.value", value);
                
            }
            String bValue  = split[1].trim().toLowerCase();
            if (bValue.equals("yes")){
                showChildren = true;
            } else if (bValue.equals("no")) {
                showChildren = false;
            } else {
                throw new InvalidFileFormat("invalid.argument.value", value);  
            }
        }
        rule.setNewNode(true);
        rule.setShowChildren(showChildren);
    }
}
