// Fills the company and app names that PrivacyActivity passes in after the page has loaded.
function fill(cls, text) {
  var nodes = document.getElementsByClassName(cls);
  for (var i = 0; i < nodes.length; i++) nodes[i].textContent = text;
}
function setCompany(name) { fill('company', name); }
function textModify(appName) { fill('app', appName); }
