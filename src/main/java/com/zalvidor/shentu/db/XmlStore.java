/*
 * Holds one file's entries in memory as lists of attribute maps, grouped by element name. It loads
 * them from its file under the writable path, or from a stream a subclass supplies, and writes
 * them back under a single root element. Subclasses reach entries through rows and row, find them
 * with indexOf, and change the returned lists and maps in place. Nothing reaches the file until
 * saveXml runs. Groups keep the order in which they were first read or made.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.util.Tools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * The stores' shared XML file under the writable path: under one root, entries grouped by tag, whose
 * fields are attributes.
 */
public class XmlStore {
  private final String fileName;
  private final Map<String, List<Map<String, String>>> data = new LinkedHashMap<>();

  protected XmlStore(String fileName) {
    this.fileName = fileName;
  }

  private File getFile() {
    return new File(MainApplication.getInstance().getWritablePath(), fileName);
  }

  protected List<Map<String, String>> rows(String tag) {
    // Makes an empty group on first use, so callers can add under a tag the file never had. The
    // live list comes back, so changing it changes the store.
    return data.computeIfAbsent(tag, k -> new ArrayList<>());
  }

  /** The single entry under one tag, made when absent. */
  protected Map<String, String> row(String tag) {
    // Meant for tags that hold a single entry, such as settings or info; any later entries under
    // the same tag are ignored here.
    if (rows(tag).isEmpty()) {
      rows(tag).add(new LinkedHashMap<>());
    }

    return rows(tag).get(0);
  }

  /** The index of the first entry under tag that holds each given key and value pair, or -1. */
  protected int indexOf(String tag, String... pairs) {
    for (int i = 0; i < rows(tag).size(); i++) {
      boolean match = true;
      for (int k = 0; k < pairs.length; k += 2) {
        // pairs alternates key and value, and every pair must match. A null value matches an entry
        // that lacks the key. indexOf("server", "serverid", "12", "servername", "Shentu 1") needs
        // both fields to agree.
        match &= Objects.equals(pairs[k + 1], rows(tag).get(i).get(pairs[k]));
      }

      if (match) {
        return i;
      }
    }

    return -1;
  }

  /** Reads the stored file, if any. */
  public void parseXml() {
    // Cleared first, so a reread replaces memory and a missing file leaves the store empty rather
    // than stale.
    data.clear();
    if (getFile().exists()) {
      try (InputStream in = new FileInputStream(getFile())) {
        parse(in);
      } catch (Exception e) {
        // The document is parsed whole before any entry is added, so a file that fails to parse is
        // only logged and the store stays empty.
        Tools.printExceptionInfo(e);
      }
    }
  }

  protected void parse(InputStream in) throws Exception {
    NodeList nodes =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      // Only element children count, so whitespace text between them is skipped. Only each child's
      // attributes are read, not its nested elements.
      if (nodes.item(i) instanceof Element) {
        Map<String, String> fields = new LinkedHashMap<>();
        NamedNodeMap attrs = nodes.item(i).getAttributes();
        for (int j = 0; j < attrs.getLength(); j++) {
          fields.put(attrs.item(j).getNodeName(), attrs.item(j).getNodeValue());
        }

        // Entries are appended, not replaced, which is why parseXml clears the store before
        // calling this.
        rows(nodes.item(i).getNodeName()).add(fields);
      }
    }
  }

  /** Writes every entry but null values, and answers whether it did. */
  public boolean saveXml() {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      // The root is always written as "root"; parse never looks at the root's name, so any root
      // name is accepted on read.
      Element root = (Element) doc.appendChild(doc.createElement("root"));
      for (Map.Entry<String, List<Map<String, String>>> group : data.entrySet()) {
        for (Map<String, String> fields : group.getValue()) {
          Element element = (Element) root.appendChild(doc.createElement(group.getKey()));
          for (Map.Entry<String, String> field : fields.entrySet()) {
            // A field set to null is left out of the file and so reads back as absent.
            if (field.getValue() != null) {
              element.setAttribute(field.getKey(), field.getValue());
            }
          }
        }
      }

      // Replaces the file. On any failure the error is logged, false comes back and memory stays
      // as it was.
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(getFile()));
      return true;
    } catch (Exception e) {
      Tools.printExceptionInfo(e);
      return false;
    }
  }
}
