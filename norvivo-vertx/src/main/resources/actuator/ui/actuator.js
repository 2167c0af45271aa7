// Actuator UI: calls the /actuator/* routes. The base address is written in when the UI is copied out of the jar.
var base = "http://actuatorUrl-actuatorUrl-actuatorUrl";
if (base.indexOf("actuatorUrl-") > -1) {
    base = "";
}

function show(text) {
    document.getElementById("out").textContent = text;
}

function session() {
    return sessionStorage.getItem("x-session");
}

function login() {
    var body = JSON.stringify({account: document.getElementById("account").value, password: document.getElementById("password").value});
    fetch(base + "/actuator/login", {method: "POST", body: body}).then(r => r.json()).then(res => {
        if (res.result) {
            sessionStorage.setItem("x-session", JSON.stringify(res.content));
        }
        show(JSON.stringify(res, null, 2));
    });
}

function call() {
    var path = document.getElementById("path").value;
    fetch(base + path, {method: "POST", headers: {"x-session": session()}, body: document.getElementById("body").value})
        .then(r => r.text()).then(show);
}

function upload() {
    var data = new FormData();
    var files = document.getElementById("files").files;
    for (var i = 0; i < files.length; i++) {
        data.append("file", files[i]);
    }
    var headers = {"x-session": session()};
    var lines = document.getElementById("headers").value.split("\n");
    for (var j = 0; j < lines.length; j++) {
        var index = lines[j].indexOf(":");
        if (index > 0) {
            headers[lines[j].substring(0, index).trim()] = lines[j].substring(index + 1).trim();
        }
    }
    fetch(base + document.getElementById("uploadPath").value, {method: "POST", headers: headers, body: data})
        .then(r => r.text()).then(show);
}
