/*
 * Immutable pair of an integer key code and its display label, used to carry a digit key's code
 * and text together when keys are reordered.
 */
package com.ralrarix.smart.base.widget.view.keyboard;

public class CodeLabel {

        private Integer code;
        private String  label;

        public CodeLabel(Integer code,
                String  label) {
            this.code  = code;
            this.label = label;
        }

        public Integer getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }
